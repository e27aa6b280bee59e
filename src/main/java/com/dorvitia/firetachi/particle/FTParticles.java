/*
 * Registers the custom flame particle type in a deferred particle register and, on the client,
 * binds it to a sprite-based provider. The type takes both its deserializer and its codec from
 * FireTachiFlameParticleOptions, so that class defines how the particle's data is parsed. The
 * subscriber is limited to the client, where the provider event fires.
 */
package com.dorvitia.firetachi.particle;

import com.dorvitia.firetachi.FireTachiMod;
import com.mojang.serialization.Codec;

import net.minecraft.core.particles.ParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(modid = FireTachiMod.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class FTParticles {
    public static final DeferredRegister<ParticleType<?>> PARTICLES = DeferredRegister.create(
            ForgeRegistries.PARTICLE_TYPES,
            FireTachiMod.MODID);

    public static final RegistryObject<ParticleType<FireTachiFlameParticleOptions>> FireTachiFlame = PARTICLES.register(
            "firetachi_flame",
            () -> new ParticleType<>(false, FireTachiFlameParticleOptions.DESERIALIZER) {
                public Codec<FireTachiFlameParticleOptions> m_7652_() {
                    return FireTachiFlameParticleOptions.CODEC;
                }
            }
    );
    @SubscribeEvent
    public static void registerParticles(RegisterParticleProvidersEvent event) {
        // Passes provider as a factory; the event supplies the SpriteSet it receives for this
        // type.
        event.registerSpriteSet(FireTachiFlame.get(), FireTachiFlameParticle::provider);
    }
}
