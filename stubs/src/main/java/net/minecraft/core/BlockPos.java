// Stand-in for Minecraft 1.20.1's BlockPos (net.minecraft.core): written from the mod's callers.
package net.minecraft.core;

import net.minecraft.world.phys.Vec3;

/** Integer block coordinates. */
public class BlockPos {
    private final int x;
    private final int y;
    private final int z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** containing: the block that contains the point (each coordinate floored). */
    public static BlockPos m_274446_(Vec3 p) {
        return new BlockPos((int) Math.floor(p.f_82479_), (int) Math.floor(p.f_82480_), (int) Math.floor(p.f_82481_));
    }

    /** getX. */
    public int m_123341_() {
        return this.x;
    }

    /** getY. */
    public int m_123342_() {
        return this.y;
    }

    /** getZ. */
    public int m_123343_() {
        return this.z;
    }

    /** offset: a new position moved by dx, dy, dz. */
    public BlockPos m_7918_(int dx, int dy, int dz) {
        return new BlockPos(this.x + dx, this.y + dy, this.z + dz);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BlockPos p)) {
            return false;
        }
        return this.x == p.x && this.y == p.y && this.z == p.z;
    }

    @Override
    public int hashCode() {
        return (this.y + this.z * 31) * 31 + this.x;
    }

    @Override
    public String toString() {
        return "BlockPos{x=" + this.x + ", y=" + this.y + ", z=" + this.z + "}";
    }

    /** Position built from (possibly fractional) coordinates, floored to the containing block. */
    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos(double x, double y, double z) {
            super((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
        }
    }
}
