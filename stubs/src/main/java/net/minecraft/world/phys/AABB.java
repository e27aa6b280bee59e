// Stand-in for Minecraft 1.20.1's AABB (net.minecraft.world.phys): written from the mod's callers.
package net.minecraft.world.phys;

import java.util.Optional;

/** Immutable axis-aligned bounding box. */
public class AABB {
    public final double minX;
    public final double minY;
    public final double minZ;
    public final double maxX;
    public final double maxY;
    public final double maxZ;

    public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
        this.minX = Math.min(x1, x2);
        this.minY = Math.min(y1, y2);
        this.minZ = Math.min(z1, z2);
        this.maxX = Math.max(x1, x2);
        this.maxY = Math.max(y1, y2);
        this.maxZ = Math.max(z1, z2);
    }

    public AABB(Vec3 a, Vec3 b) {
        this(a.f_82479_, a.f_82480_, a.f_82481_, b.f_82479_, b.f_82480_, b.f_82481_);
    }

    /** ofSize: box of the given full sizes centred on center. */
    public static AABB m_165882_(Vec3 center, double xSize, double ySize, double zSize) {
        return new AABB(
                center.f_82479_ - xSize / 2.0, center.f_82480_ - ySize / 2.0, center.f_82481_ - zSize / 2.0,
                center.f_82479_ + xSize / 2.0, center.f_82480_ + ySize / 2.0, center.f_82481_ + zSize / 2.0);
    }

    /** inflate: grows each side by x, y, z. */
    public AABB m_82377_(double x, double y, double z) {
        return new AABB(this.minX - x, this.minY - y, this.minZ - z, this.maxX + x, this.maxY + y, this.maxZ + z);
    }

    /** inflate: grows all sides by d. */
    public AABB m_82400_(double d) {
        return this.m_82377_(d, d, d);
    }

    /** intersects: true if the interiors overlap. */
    public boolean m_82381_(AABB o) {
        return this.minX < o.maxX && this.maxX > o.minX
                && this.minY < o.maxY && this.maxY > o.minY
                && this.minZ < o.maxZ && this.maxZ > o.minZ;
    }

    /** contains: min inclusive, max exclusive on every axis. */
    public boolean m_82390_(Vec3 p) {
        return p.f_82479_ >= this.minX && p.f_82479_ < this.maxX
                && p.f_82480_ >= this.minY && p.f_82480_ < this.maxY
                && p.f_82481_ >= this.minZ && p.f_82481_ < this.maxZ;
    }

    /** expandTowards: extends the side that v points to by v's component (min side for negatives). */
    public AABB m_82369_(Vec3 v) {
        double x0 = this.minX;
        double y0 = this.minY;
        double z0 = this.minZ;
        double x1 = this.maxX;
        double y1 = this.maxY;
        double z1 = this.maxZ;
        if (v.f_82479_ < 0.0) {
            x0 += v.f_82479_;
        } else {
            x1 += v.f_82479_;
        }
        if (v.f_82480_ < 0.0) {
            y0 += v.f_82480_;
        } else {
            y1 += v.f_82480_;
        }
        if (v.f_82481_ < 0.0) {
            z0 += v.f_82481_;
        } else {
            z1 += v.f_82481_;
        }
        return new AABB(x0, y0, z0, x1, y1, z1);
    }

    /**
     * clip: the first point where the segment from -> to enters the box (slab method).
     * Empty if the segment misses the box or starts inside it.
     */
    public Optional<Vec3> m_82371_(Vec3 from, Vec3 to) {
        double[] start = {from.f_82479_, from.f_82480_, from.f_82481_};
        double[] delta = {to.f_82479_ - from.f_82479_, to.f_82480_ - from.f_82480_, to.f_82481_ - from.f_82481_};
        double[] min = {this.minX, this.minY, this.minZ};
        double[] max = {this.maxX, this.maxY, this.maxZ};
        double tEnter = Double.NEGATIVE_INFINITY;
        double tExit = Double.POSITIVE_INFINITY;
        for (int axis = 0; axis < 3; axis++) {
            if (delta[axis] == 0.0) {
                if (start[axis] < min[axis] || start[axis] > max[axis]) {
                    return Optional.empty();
                }
                continue;
            }
            double t1 = (min[axis] - start[axis]) / delta[axis];
            double t2 = (max[axis] - start[axis]) / delta[axis];
            tEnter = Math.max(tEnter, Math.min(t1, t2));
            tExit = Math.min(tExit, Math.max(t1, t2));
        }
        if (tEnter > tExit || tEnter < 0.0 || tEnter > 1.0) {
            return Optional.empty();
        }
        return Optional.of(new Vec3(start[0] + delta[0] * tEnter, start[1] + delta[1] * tEnter, start[2] + delta[2] * tEnter));
    }

    @Override
    public String toString() {
        return "AABB[" + this.minX + ", " + this.minY + ", " + this.minZ + "] -> ["
                + this.maxX + ", " + this.maxY + ", " + this.maxZ + "]";
    }
}
