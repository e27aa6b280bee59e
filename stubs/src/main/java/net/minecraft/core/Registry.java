// Stand-in for Minecraft 1.20.1's Registry (net.minecraft.core): written from the mod's callers.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** An ordered registry: ids follow registration order, and each value has one name and one holder. */
public class Registry<T> implements IdMap<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final List<T> byId = new ArrayList<>();
    private final Map<T, Integer> toId = new IdentityHashMap<>();
    private final Map<ResourceLocation, T> byName = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> toName = new IdentityHashMap<>();
    private final Map<ResourceLocation, Holder.Reference<T>> holders = new HashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public synchronized <V extends T> V register(ResourceLocation name, V value) {
        if (value == null) {
            throw new IllegalArgumentException("Null value for " + name + " in " + key);
        }
        if (byName.containsKey(name)) {
            throw new IllegalStateException("Duplicate name " + name + " in " + key);
        }
        if (toName.containsKey(value)) {
            throw new IllegalStateException("Value registered twice in " + key + ": " + name + " and " + toName.get(value));
        }
        toId.put(value, byId.size());
        byId.add(value);
        byName.put(name, value);
        toName.put(value, name);
        holders.put(name, new Holder.Reference<>(ResourceKey.create(key, name), value));
        return value;
    }

    /**
     * Unknown names give null from every registry in this stub; Minecraft's item and entity type
     * registries are defaulted and give air and pig instead.
     */
    public synchronized T get(ResourceLocation name) {
        return byName.get(name);
    }

    /**
     * Unregistered values give null here, where those defaulted registries give their default's
     * name, and getId gives the default's id.
     */
    public synchronized ResourceLocation getKey(T value) {
        return toName.get(value);
    }

    public synchronized boolean containsKey(ResourceLocation name) {
        return byName.containsKey(name);
    }

    public synchronized Set<ResourceLocation> keySet() {
        return Collections.unmodifiableSet(byName.keySet());
    }

    @Override
    public synchronized int getId(T value) {
        Integer id = toId.get(value);
        return id == null ? -1 : id;
    }

    @Override
    public synchronized T byId(int id) {
        return id >= 0 && id < byId.size() ? byId.get(id) : null;
    }

    @Override
    public Iterator<T> iterator() {
        return Collections.unmodifiableList(byId).iterator();
    }

    /** getHolderOrThrow: the entry for a key of this registry. */
    public synchronized Holder.Reference<T> m_246971_(ResourceKey<T> entryKey) {
        Holder.Reference<T> holder = holders.get(entryKey.location());
        // Keys are interned, so a key of another registry with the same location is a different object.
        if (holder == null || holder.key() != entryKey) {
            throw new IllegalStateException("Missing key in " + key + ": " + entryKey);
        }
        return holder;
    }

    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    @Override
    public String toString() {
        return "Registry[" + key.location() + "]";
    }
}
