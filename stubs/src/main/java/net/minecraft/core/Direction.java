// Stand-in for Minecraft 1.20.1's Direction (net.minecraft.core): written from the mod's callers.
package net.minecraft.core;

/** The six block-face directions; the mod only uses the nested Axis enum. */
public enum Direction {
    DOWN,
    UP,
    NORTH,
    SOUTH,
    WEST,
    EAST;

    /** The three coordinate axes. */
    public enum Axis {
        X,
        Y,
        Z
    }
}
