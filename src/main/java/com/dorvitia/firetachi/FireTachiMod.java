/*
 * Mod entry point for Forge. The constructor first sets up the packet handler, then attaches the
 * item, particle, entity and skill-data-key deferred registers to the mod event bus so their
 * entries are registered when the bus fires registry events. Finally it adds a listener that puts
 * the two mod items into a creative tab.
 */
package com.dorvitia.firetachi;

import com.dorvitia.firetachi.entity.FTEntities;
import com.dorvitia.firetachi.item.FTItems;
import com.dorvitia.firetachi.net.PacketHandler;
import com.dorvitia.firetachi.particle.FTParticles;
import com.dorvitia.firetachi.skill.FTSkillDataKeys;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(FireTachiMod.MODID)
public class FireTachiMod {
    public static final String MODID = "ft";

    public FireTachiMod(FMLJavaModLoadingContext ctx) {
        IEventBus bus = ctx.getModEventBus();

        PacketHandler.register();
        FTItems.ITEMS.register(bus);
        FTParticles.PARTICLES.register(bus);
        FTEntities.ENTITIES.register(bus);
        FTSkillDataKeys.DATA_KEYS.register(bus);

        MinecraftForge.EVENT_BUS.register(this);
        bus.addListener(this::addCreative);
    }

    private void addCreative(BuildCreativeModeTabContentsEvent e) {
        // Items are added only when the event is building the one tab whose key matches; every
        // other tab is left as it is.
        if (e.getTabKey() == CreativeModeTabs.f_256797_) {
            e.accept(FTItems.FIRE_TACHI);
            e.accept(FTItems.FIRE_HEART);
        }
    }
}
