// Stand-in for Forge's IForgeRegistry (net.minecraftforge.registries): a named registry that mods
// fill through DeferredRegister; backed by the game's Registry.
package net.minecraftforge.registries;

import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

/**
 * A class wrapping one game Registry here, where Forge declares IForgeRegistry as an interface.
 */
public class IForgeRegistry<V> {
    private final Registry<V> registry;

    public IForgeRegistry(Registry<V> registry) {
        this.registry = registry;
    }

    public ResourceLocation getRegistryName() {
        return registry.key().location();
    }

    public Registry<V> vanilla() {
        return registry;
    }

    public void register(ResourceLocation name, V value) {
        registry.register(name, value);
    }

    public V getValue(ResourceLocation name) {
        return registry.get(name);
    }

    public ResourceLocation getKey(V value) {
        return registry.getKey(value);
    }

    public boolean containsKey(ResourceLocation name) {
        return registry.containsKey(name);
    }

    public Set<ResourceLocation> getKeys() {
        return registry.keySet();
    }
}
