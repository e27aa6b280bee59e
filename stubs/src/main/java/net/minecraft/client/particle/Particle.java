// Stand-in for Minecraft 1.20.1's Particle (net.minecraft.client.particle): position, motion, age, size and colour, with the plain per-tick update; no drawing. Fields are public here so a run can read them.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.RandomSource;

/** A client particle. This stand-in moves freely (no collision with blocks, whatever hasPhysics says). */
public abstract class Particle {
    private static final double GRAVITY_PER_TICK = 0.04D;
    private static final double FRICTION = 0.98D;

    /** level */
    public final ClientLevel f_107208_;
    /** xo, yo, zo: the position before the last tick. */
    public double f_107209_;
    public double f_107210_;
    public double f_107211_;
    /** x, y, z */
    public double f_107212_;
    public double f_107213_;
    public double f_107214_;
    /** xd, yd, zd: velocity per tick. */
    public double f_107215_;
    public double f_107216_;
    public double f_107217_;
    /** hasPhysics */
    public boolean f_107219_ = true;
    /** removed */
    public boolean f_107220_;
    /** bbWidth, bbHeight */
    public float f_107221_;
    public float f_107222_;
    /** random */
    public final RandomSource f_107223_ = RandomSource.m_216327_();
    /** age, in ticks */
    public int f_107224_;
    /** lifetime, in ticks */
    public int f_107225_ = 60;
    /** gravity */
    public float f_107226_;
    /** rCol, gCol, bCol */
    public float f_107227_ = 1.0F;
    public float f_107228_ = 1.0F;
    public float f_107229_ = 1.0F;

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.f_107208_ = level;
        this.m_107250_(0.2F, 0.2F);
        this.f_107212_ = x;
        this.f_107213_ = y;
        this.f_107214_ = z;
        this.f_107209_ = x;
        this.f_107210_ = y;
        this.f_107211_ = z;
    }

    /** Starts with exactly the given velocity. */
    protected Particle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        this(level, x, y, z);
        this.f_107215_ = xd;
        this.f_107216_ = yd;
        this.f_107217_ = zd;
    }

    /** tick: remembers the old position; past its lifetime the particle is removed, otherwise gravity, move, friction. */
    public void m_5989_() {
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;
        if (this.f_107224_++ >= this.f_107225_) {
            this.m_107274_();
            return;
        }
        this.f_107216_ -= GRAVITY_PER_TICK * this.f_107226_;
        this.f_107212_ += this.f_107215_;
        this.f_107213_ += this.f_107216_;
        this.f_107214_ += this.f_107217_;
        this.f_107215_ *= FRICTION;
        this.f_107216_ *= FRICTION;
        this.f_107217_ *= FRICTION;
    }

    /** setSize */
    public void m_107250_(float width, float height) {
        this.f_107221_ = width;
        this.f_107222_ = height;
    }

    /** setColor */
    public void m_107253_(float r, float g, float b) {
        this.f_107227_ = r;
        this.f_107228_ = g;
        this.f_107229_ = b;
    }

    /** getRenderType */
    public abstract ParticleRenderType m_7556_();

    /** isAlive */
    public boolean m_107276_() {
        return !this.f_107220_;
    }

    /** remove */
    public void m_107274_() {
        this.f_107220_ = true;
    }
}
