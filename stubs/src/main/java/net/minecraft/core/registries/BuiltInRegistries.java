// Stand-in for Minecraft 1.20.1's BuiltInRegistries (net.minecraft.core.registries): written from the mod's callers.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

/** The game's fixed registries. */
public class BuiltInRegistries {
    /** PARTICLE_TYPE */
    public static final Registry<ParticleType<?>> f_257034_ = new Registry<>(Registries.f_256890_);
    /** SOUND_EVENT */
    public static final Registry<SoundEvent> f_256894_ = new Registry<>(Registries.f_256840_);
    /** ITEM */
    public static final Registry<Item> f_257033_ = new Registry<>(Registries.f_256913_);
    /** ENTITY_TYPE */
    public static final Registry<EntityType<?>> f_256780_ = new Registry<>(Registries.f_256939_);

    // Like the game's bootstrap: the vanilla entries exist (with the first ids) as soon as a
    // registry is used. Keep this block after every registry field.
    static {
        bootstrap("net.minecraft.core.particles.ParticleTypes");
        bootstrap("net.minecraft.sounds.SoundEvents");
        bootstrap("net.minecraft.world.item.Items");
        bootstrap("net.minecraft.world.entity.EntityType");
    }

    private static void bootstrap(String className) {
        try {
            Class.forName(className, true, BuiltInRegistries.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("Missing vanilla registry contents " + className, e);
        }
    }
}
