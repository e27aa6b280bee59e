// Stand-in for Forge 1.20.1's NetworkDirection (net.minecraftforge.network): written from the mod's callers.
package net.minecraftforge.network;

/** Which way a play packet travels. */
public enum NetworkDirection {
    PLAY_TO_SERVER,
    PLAY_TO_CLIENT
}
