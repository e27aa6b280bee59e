// Stand-in for Forge's ForgeRegistries (net.minecraftforge.registries): the game registries mods add to.
package net.minecraftforge.registries;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

public class ForgeRegistries {
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = RegistryManager.add(BuiltInRegistries.f_256894_);
    public static final IForgeRegistry<ParticleType<?>> PARTICLE_TYPES = RegistryManager.add(BuiltInRegistries.f_257034_);
    public static final IForgeRegistry<Item> ITEMS = RegistryManager.add(BuiltInRegistries.f_257033_);
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = RegistryManager.add(BuiltInRegistries.f_256780_);
}
