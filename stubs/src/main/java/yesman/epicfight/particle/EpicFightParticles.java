// Stand-in for Epic Fight's EpicFightParticles (yesman.epicfight.particle).
package yesman.epicfight.particle;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class EpicFightParticles {
    public static final DeferredRegister<ParticleType<?>> PARTICLES = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "epicfight");

    /** An entity's afterimage; the entity id travels in the raw bits of the x speed. */
    public static final RegistryObject<SimpleParticleType> WHITE_AFTERIMAGE = PARTICLES.register("white_afterimage", () -> new SimpleParticleType(true));
    public static final RegistryObject<SimpleParticleType> EVISCERATE = PARTICLES.register("eviscerate", () -> new SimpleParticleType(true));
    public static final RegistryObject<SimpleParticleType> BLADE_RUSH_SKILL = PARTICLES.register("blade_rush", () -> new SimpleParticleType(true));
}
