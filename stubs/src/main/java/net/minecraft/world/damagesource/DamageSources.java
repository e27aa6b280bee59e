// Stand-in for Minecraft 1.20.1's DamageSources (net.minecraft.world.damagesource): makes sources
// from a level's damage type registry.
package net.minecraft.world.damagesource;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    private final Registry<DamageType> damageTypes;

    public DamageSources(RegistryAccess registryAccess) {
        this.damageTypes = registryAccess.m_175515_(Registries.f_268580_);
    }

    /**
     * Builds a new source on each call; vanilla builds one shared source for each type that has no
     * entity and reuses it.
     */
    private DamageSource source(ResourceKey<DamageType> key, Entity entity) {
        return new DamageSource(damageTypes.m_246971_(key), entity);
    }

    /** magic */
    public DamageSource m_269425_() {
        return source(DamageTypes.f_268515_, null);
    }

    /** onFire */
    public DamageSource m_269549_() {
        return source(DamageTypes.f_268468_, null);
    }

    /** fall */
    public DamageSource m_268989_() {
        return source(DamageTypes.f_268671_, null);
    }

    /** genericKill */
    public DamageSource m_287172_() {
        return source(DamageTypes.f_286979_, null);
    }

    /** playerAttack */
    public DamageSource m_269075_(Player player) {
        return source(DamageTypes.f_268464_, player);
    }

    /** mobAttack */
    public DamageSource m_269333_(LivingEntity mob) {
        return source(DamageTypes.f_268566_, mob);
    }
}
