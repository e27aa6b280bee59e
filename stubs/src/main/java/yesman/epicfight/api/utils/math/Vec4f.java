// Stand-in for Epic Fight's Vec4f (yesman.epicfight.api.utils.math): written from the mod's callers.
package yesman.epicfight.api.utils.math;

import net.minecraft.world.phys.Vec3;

/** Mutable float homogeneous 4D vector. */
public class Vec4f {
    public float x;
    public float y;
    public float z;
    public float w;

    /** A point: (v.x, v.y, v.z, 1). */
    public Vec4f(Vec3f v) {
        this(v.x, v.y, v.z, 1.0F);
    }

    public Vec4f(float x, float y, float z, float w) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;
    }

    /** this = m x this (in place); returns this. */
    public Vec4f transform(OpenMatrix4f m) {
        float nx = m.m00 * this.x + m.m10 * this.y + m.m20 * this.z + m.m30 * this.w;
        float ny = m.m01 * this.x + m.m11 * this.y + m.m21 * this.z + m.m31 * this.w;
        float nz = m.m02 * this.x + m.m12 * this.y + m.m22 * this.z + m.m32 * this.w;
        float nw = m.m03 * this.x + m.m13 * this.y + m.m23 * this.z + m.m33 * this.w;
        this.x = nx;
        this.y = ny;
        this.z = nz;
        this.w = nw;
        return this;
    }

    /** Returns a new vector this - v (all four components). */
    public Vec4f sub(Vec4f v) {
        return new Vec4f(this.x - v.x, this.y - v.y, this.z - v.z, this.w - v.w);
    }

    /** (x, y, z) as a Vec3. */
    public Vec3 toDoubleVector() {
        return new Vec3(this.x, this.y, this.z);
    }

    @Override
    public String toString() {
        return "Vec4f(" + this.x + ", " + this.y + ", " + this.z + ", " + this.w + ")";
    }
}
