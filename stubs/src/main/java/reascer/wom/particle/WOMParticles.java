// Stand-in for WOM's WOMParticles (reascer.wom.particle).
package reascer.wom.particle;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class WOMParticles {
    public static final DeferredRegister<ParticleType<?>> PARTICLES = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "wom");

    public static final RegistryObject<SimpleParticleType> OVERBLOOD_HIT = PARTICLES.register("overblood_hit", () -> new SimpleParticleType(true));
    public static final RegistryObject<SimpleParticleType> ANTITHEUS_HIT = PARTICLES.register("antitheus_hit", () -> new SimpleParticleType(true));
    public static final RegistryObject<SimpleParticleType> SOLAR_OBSCURIDAD_POLVORA_HIT = PARTICLES.register("solar_obscuridad_polvora_hit", () -> new SimpleParticleType(true));
    /** A cut drawn through an entity; the entity id travels in the raw bits of the x speed. */
    public static final RegistryObject<SimpleParticleType> SHARPCUT_CUT = PARTICLES.register("sharpcut_cut", () -> new SimpleParticleType(true));
}
