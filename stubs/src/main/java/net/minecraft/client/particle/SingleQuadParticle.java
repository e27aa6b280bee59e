// Stand-in for Minecraft 1.20.1's SingleQuadParticle (net.minecraft.client.particle): a particle drawn as one camera-facing quad; here only its size.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;

public abstract class SingleQuadParticle extends Particle {
    /** quadSize: 0.1 to 0.2, picked at random. */
    public float f_107663_;

    protected SingleQuadParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
        this.f_107663_ = randomQuadSize();
    }

    protected SingleQuadParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        super(level, x, y, z, xd, yd, zd);
        this.f_107663_ = randomQuadSize();
    }

    private float randomQuadSize() {
        return 0.1F * (this.f_107223_.m_188501_() * 0.5F + 0.5F) * 2.0F;
    }
}
