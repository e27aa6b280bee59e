/*
 * Registers the client-only renderers on the mod event bus: an Epic Fight item renderer for the
 * fire_tachi item id, and a vanilla entity renderer for the fake sword entity type.
 */
package com.dorvitia.firetachi.render;

import com.dorvitia.firetachi.FireTachiMod;
import com.dorvitia.firetachi.entity.FTEntities;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import yesman.epicfight.api.client.forgeevent.PatchedRenderersEvent;

@Mod.EventBusSubscriber(modid = FireTachiMod.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class FTRenders {
    @SubscribeEvent
    public static void registerRenderers(PatchedRenderersEvent.RegisterItemRenderer event) {
        // RenderFireTachi::new fits here because RenderFireTachi's only constructor takes a
        // JsonElement.
        event.addItemRenderer(ResourceLocation.fromNamespaceAndPath(FireTachiMod.MODID, "fire_tachi"), RenderFireTachi::new);
    }

    @SubscribeEvent
    public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // FIREFAKESWORD.get() is called inside this event, so the entity type must already be
        // registered.
        event.registerEntityRenderer(FTEntities.FIREFAKESWORD.get(), RenderFireFakeSword::new);
    }
}
