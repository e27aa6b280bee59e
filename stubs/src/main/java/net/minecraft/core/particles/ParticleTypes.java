// Stand-in for Minecraft 1.20.1's ParticleTypes (net.minecraft.core.particles): written from the mod's callers.
package net.minecraft.core.particles;

import java.util.List;

import org.joml.Vector3f;

import com.mojang.serialization.Codec;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/** The vanilla particle types the mod uses, registered in BuiltInRegistries.f_257034_ under "minecraft:<name>". */
public class ParticleTypes {
    /** FLAME */
    public static final SimpleParticleType f_123744_ = register("flame", false);
    /** SOUL_FIRE_FLAME */
    public static final SimpleParticleType f_123745_ = register("soul_fire_flame", false);
    /** SOUL */
    public static final SimpleParticleType f_123746_ = register("soul", false);
    /** LAVA */
    public static final SimpleParticleType f_123756_ = register("lava", false);
    /** BUBBLE */
    public static final SimpleParticleType f_123795_ = register("bubble", false);
    /** EXPLOSION */
    public static final SimpleParticleType f_123813_ = register("explosion", true);
    /** DUST: colour r, g, b then scale, in JSON as a list of four numbers. */
    public static final ParticleType<DustParticleOptions> f_123790_ = register("dust",
            new ParticleType<DustParticleOptions>(false, DustParticleOptions.DESERIALIZER) {
                // Dust here (de)codes a list of four floats; Minecraft's dust codec is a record
                // with a color vector field and a scale field.
                private final Codec<DustParticleOptions> codec = Codec.FLOAT.listOf().xmap(
                        values -> {
                            if (values.size() != 4) {
                                throw new IllegalArgumentException("Dust needs r, g, b and scale, got " + values);
                            }
                            return new DustParticleOptions(new Vector3f(values.get(0), values.get(1), values.get(2)), values.get(3));
                        },
                        options -> List.of(options.m_252837_().x(), options.m_252837_().y(), options.m_252837_().z(), options.m_175813_()));

                @Override
                public Codec<DustParticleOptions> m_7652_() {
                    return codec;
                }
            });

    private static SimpleParticleType register(String name, boolean overrideLimiter) {
        return register(name, new SimpleParticleType(overrideLimiter));
    }

    private static <T extends ParticleType<?>> T register(String name, T type) {
        return BuiltInRegistries.f_257034_.register(new ResourceLocation(name), type);
    }
}
