// Stand-in for Minecraft 1.20.1's ParticleType (net.minecraft.core.particles): written from the mod's callers.
package net.minecraft.core.particles;

import com.mojang.serialization.Codec;

public abstract class ParticleType<T extends ParticleOptions> {
    /**
     * Stored but never readable; Minecraft's class returns it from getOverrideLimiter.
     */
    private final boolean overrideLimiter;
    private final ParticleOptions.Deserializer<T> deserializer;

    protected ParticleType(boolean overrideLimiter, ParticleOptions.Deserializer<T> deserializer) {
        this.overrideLimiter = overrideLimiter;
        this.deserializer = deserializer;
    }

    /** getDeserializer */
    public ParticleOptions.Deserializer<T> m_123743_() {
        return deserializer;
    }

    /** codec */
    public abstract Codec<T> m_7652_();
}
