// Stand-in for Minecraft 1.20.1's Vec3 (net.minecraft.world.phys): written from the mod's callers.
package net.minecraft.world.phys;

import java.util.EnumSet;

import net.minecraft.core.Direction;

/** Immutable double-precision 3D vector. */
public class Vec3 {
    public static final Vec3 f_82478_ = new Vec3(0.0, 0.0, 0.0);

    public final double f_82479_;
    public final double f_82480_;
    public final double f_82481_;

    public Vec3(double x, double y, double z) {
        this.f_82479_ = x;
        this.f_82480_ = y;
        this.f_82481_ = z;
    }

    /**
     * directionFromRotation: unit look vector for a pitch and yaw in degrees.
     * Yaw 0 looks toward +z, yaw 90 toward -x; positive pitch looks down.
     */
    public static Vec3 m_82498_(float pitch, float yaw) {
        double yawRad = Math.toRadians(yaw);
        double pitchRad = Math.toRadians(pitch);
        double cosPitch = Math.cos(pitchRad);
        return new Vec3(-Math.sin(yawRad) * cosPitch, -Math.sin(pitchRad), Math.cos(yawRad) * cosPitch);
    }

    /** scale: this * k. */
    public Vec3 m_82490_(double k) {
        return new Vec3(this.f_82479_ * k, this.f_82480_ * k, this.f_82481_ * k);
    }

    /** align: floors the coordinates on the given axes. */
    public Vec3 m_82517_(EnumSet<Direction.Axis> axes) {
        double x = axes.contains(Direction.Axis.X) ? Math.floor(this.f_82479_) : this.f_82479_;
        double y = axes.contains(Direction.Axis.Y) ? Math.floor(this.f_82480_) : this.f_82480_;
        double z = axes.contains(Direction.Axis.Z) ? Math.floor(this.f_82481_) : this.f_82481_;
        return new Vec3(x, y, z);
    }

    /** add(x, y, z). */
    public Vec3 m_82520_(double x, double y, double z) {
        return new Vec3(this.f_82479_ + x, this.f_82480_ + y, this.f_82481_ + z);
    }

    /** yRot: rotation about the Y axis by the given angle in radians. */
    public Vec3 m_82524_(float radians) {
        double cos = Math.cos(radians);
        double sin = Math.sin(radians);
        double x = this.f_82479_ * cos + this.f_82481_ * sin;
        double z = this.f_82481_ * cos - this.f_82479_ * sin;
        return new Vec3(x, this.f_82480_, z);
    }

    /** dot product. */
    public double m_82526_(Vec3 v) {
        return this.f_82479_ * v.f_82479_ + this.f_82480_ * v.f_82480_ + this.f_82481_ * v.f_82481_;
    }

    /** cross product: this x v. */
    public Vec3 m_82537_(Vec3 v) {
        return new Vec3(
                this.f_82480_ * v.f_82481_ - this.f_82481_ * v.f_82480_,
                this.f_82481_ * v.f_82479_ - this.f_82479_ * v.f_82481_,
                this.f_82479_ * v.f_82480_ - this.f_82480_ * v.f_82479_);
    }

    /** normalize: unit vector, or ZERO if the length is below 1.0E-4. */
    public Vec3 m_82541_() {
        double length = this.m_82553_();
        if (length < 1.0E-4) {
            return f_82478_;
        }
        return new Vec3(this.f_82479_ / length, this.f_82480_ / length, this.f_82481_ / length);
    }

    /** subtract: this - v. */
    public Vec3 m_82546_(Vec3 v) {
        return new Vec3(this.f_82479_ - v.f_82479_, this.f_82480_ - v.f_82480_, this.f_82481_ - v.f_82481_);
    }

    /** add: this + v. */
    public Vec3 m_82549_(Vec3 v) {
        return new Vec3(this.f_82479_ + v.f_82479_, this.f_82480_ + v.f_82480_, this.f_82481_ + v.f_82481_);
    }

    /** length. */
    public double m_82553_() {
        return Math.sqrt(this.m_82526_(this));
    }

    /** distanceTo. */
    public double m_82554_(Vec3 v) {
        return Math.sqrt(this.m_82557_(v));
    }

    /** distanceToSqr. */
    public double m_82557_(Vec3 v) {
        double dx = v.f_82479_ - this.f_82479_;
        double dy = v.f_82480_ - this.f_82480_;
        double dz = v.f_82481_ - this.f_82481_;
        return dx * dx + dy * dy + dz * dz;
    }

    /** horizontalDistance: sqrt(x^2 + z^2). */
    public double m_165924_() {
        return Math.sqrt(this.f_82479_ * this.f_82479_ + this.f_82481_ * this.f_82481_);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Vec3 v)) {
            return false;
        }
        return Double.compare(v.f_82479_, this.f_82479_) == 0
                && Double.compare(v.f_82480_, this.f_82480_) == 0
                && Double.compare(v.f_82481_, this.f_82481_) == 0;
    }

    @Override
    public int hashCode() {
        int h = Double.hashCode(this.f_82479_);
        h = 31 * h + Double.hashCode(this.f_82480_);
        return 31 * h + Double.hashCode(this.f_82481_);
    }

    @Override
    public String toString() {
        return "(" + this.f_82479_ + ", " + this.f_82480_ + ", " + this.f_82481_ + ")";
    }
}
