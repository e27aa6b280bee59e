// Stand-in for Minecraft 1.20.1's RegistryAccess (net.minecraft.core): the data-driven registries
// of a world; the stand-in holds the damage types.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;

public class RegistryAccess {
    private final Map<ResourceKey<?>, Registry<?>> registries = new HashMap<>();

    /** The registries every world starts with. */
    public static RegistryAccess builtin() {
        RegistryAccess access = new RegistryAccess();
        Registry<DamageType> damageTypes = new Registry<>(Registries.f_268580_);
        DamageTypes.m_268753_(damageTypes);
        access.registries.put(Registries.f_268580_, damageTypes);
        return access;
    }

    /** registryOrThrow */
    @SuppressWarnings("unchecked")
    public <T> Registry<T> m_175515_(ResourceKey<? extends Registry<? extends T>> key) {
        Registry<T> registry = (Registry<T>) registries.get(key);
        if (registry == null) {
            throw new IllegalStateException("Missing registry: " + key);
        }
        return registry;
    }
}
