// Stand-in for Forge 1.20.1's Dist (net.minecraftforge.api.distmarker): written from the mod's callers.
package net.minecraftforge.api.distmarker;

/** The physical side: the game client (which also runs the integrated server) or a dedicated server. */
public enum Dist {
    CLIENT,
    DEDICATED_SERVER;

}
