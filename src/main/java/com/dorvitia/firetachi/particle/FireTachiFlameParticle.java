/*
 * Client particle for the fire tachi flame. The provider ignores the velocity it receives. It
 * builds a particle whose size and tint come from the options' getSize and getR, getG and getB
 * values, and whose sprite is picked from the sprite set. Its render type is a fixed constant.
 */
package com.dorvitia.firetachi.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;

import org.jetbrains.annotations.Nullable;

public class FireTachiFlameParticle extends TextureSheetParticle {
    public static FireTachiFlameParticleProvider provider(SpriteSet spriteSet) {
        return new FireTachiFlameParticleProvider(spriteSet);
    }

    public static class FireTachiFlameParticleProvider implements ParticleProvider<FireTachiFlameParticleOptions> {
        private final SpriteSet spriteSet;
        public FireTachiFlameParticleProvider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        @Override
        @Nullable
        public Particle m_6966_(FireTachiFlameParticleOptions options, ClientLevel clientLevel, double x, double y, double z, double vx, double vy, double vz) {
            return new FireTachiFlameParticle(clientLevel, x, y, z, spriteSet, options);
        }
    }

    protected FireTachiFlameParticle(ClientLevel world, double x, double y, double z, SpriteSet spriteSet, FireTachiFlameParticleOptions options) {
        // Zeros are passed as the velocity to the superclass, whatever the provider received.
        super(world, x, y, z, 0, 0, 0);
        float size = options.getSize();
        this.m_107250_(size, size);
        this.m_107253_(options.getR(), options.getG(), options.getB());
        // The inherited f_107663_ is scaled by the same size, so a size of 2 doubles it.
        this.f_107663_ *= size;
        this.f_107225_ = 2;
        this.f_107226_ = 0.0F;
        this.f_107219_ = false;
        this.f_107215_ = 0.0D;
        this.f_107216_ = 0.0D;
        this.f_107217_ = 0.0D;
        this.m_108335_(spriteSet);
    }

    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107430_;
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
    }
}
