// Stand-in for Epic Fight's Vec3f (yesman.epicfight.api.utils.math): written from the mod's callers.
package yesman.epicfight.api.utils.math;

import net.minecraft.world.phys.Vec3;

/** Mutable float 3D vector. */
public class Vec3f {
    public static final Vec3f ZERO = new Vec3f(0.0F, 0.0F, 0.0F);

    public float x;
    public float y;
    public float z;

    public Vec3f() {
        this(0.0F, 0.0F, 0.0F);
    }

    public Vec3f(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static Vec3f fromDoubleVector(Vec3 v) {
        return new Vec3f((float) v.f_82479_, (float) v.f_82480_, (float) v.f_82481_);
    }

    public Vec3 toDoubleVector() {
        return new Vec3(this.x, this.y, this.z);
    }

    public float length() {
        return (float) Math.sqrt(this.x * this.x + this.y * this.y + this.z * this.z);
    }

    /** Returns a new vector this + v. */
    public Vec3f add(Vec3f v) {
        return new Vec3f(this.x + v.x, this.y + v.y, this.z + v.z);
    }

    /** Returns a new vector this - v. */
    public Vec3f sub(Vec3f v) {
        return new Vec3f(this.x - v.x, this.y - v.y, this.z - v.z);
    }

    /** Returns a new vector this * k. */
    public Vec3f scale(float k) {
        return new Vec3f(this.x * k, this.y * k, this.z * k);
    }

    @Override
    public String toString() {
        return "Vec3f(" + this.x + ", " + this.y + ", " + this.z + ")";
    }
}
