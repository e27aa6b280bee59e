// Stand-in for Minecraft 1.20.1's IdMap (net.minecraft.core): written from the mod's callers.
package net.minecraft.core;

/** Values with stable int ids, as used for network ids. */
public interface IdMap<T> extends Iterable<T> {
    /** The value's id, or -1 when the value is not in the map. */
    int getId(T value);

    /** The value with that id, or null when there is none. */
    T byId(int id);
}
