// Stand-in for Forge's RegistryManager (net.minecraftforge.registries): every registry by name, in
// the order the loader fires their RegisterEvents.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class RegistryManager {
    private static final Map<ResourceLocation, IForgeRegistry<?>> ACTIVE = new LinkedHashMap<>();

    public static synchronized <V> IForgeRegistry<V> add(Registry<V> registry) {
        IForgeRegistry<V> forge = new IForgeRegistry<>(registry);
        ACTIVE.put(registry.key().location(), forge);
        return forge;
    }

    /** A registry of a mod's own, such as "epicfight:skill_data_keys". */
    public static <V> IForgeRegistry<V> create(ResourceLocation name) {
        ResourceKey<Registry<V>> key = ResourceKey.createRegistryKey(name);
        return add(new Registry<>(key));
    }

    @SuppressWarnings("unchecked")
    public static synchronized <V> IForgeRegistry<V> get(ResourceLocation name) {
        return (IForgeRegistry<V>) ACTIVE.get(name);
    }

    public static synchronized List<IForgeRegistry<?>> all() {
        return new ArrayList<>(ACTIVE.values());
    }
}
