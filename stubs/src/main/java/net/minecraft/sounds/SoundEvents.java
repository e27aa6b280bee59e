// Stand-in for Minecraft 1.20.1's SoundEvents (net.minecraft.sounds): the vanilla sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_11738_ = register("block.beacon.deactivate");
    public static final SoundEvent f_11890_ = register("entity.ender_dragon.ambient");
    public static final SoundEvent f_11892_ = register("entity.dragon_fireball.explode");
    public static final SoundEvent f_11913_ = register("entity.generic.explode");
    public static final SoundEvent f_11928_ = register("entity.firework_rocket.blast");
    public static final SoundEvent f_12521_ = register("item.trident.thunder");

    private static SoundEvent register(String name) {
        ResourceLocation location = new ResourceLocation(name);
        return BuiltInRegistries.f_256894_.register(location, SoundEvent.m_262824_(location));
    }
}
