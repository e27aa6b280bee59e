// Stand-in for Minecraft 1.20.1's DamageTypes (net.minecraft.world.damagesource): the damage type
// keys, and the built-in registry contents they name.
package net.minecraft.world.damagesource;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DamageTypes {
    /** IN_FIRE */
    public static final ResourceKey<DamageType> f_268631_ = key("in_fire");
    /** ON_FIRE */
    public static final ResourceKey<DamageType> f_268468_ = key("on_fire");
    /** LAVA */
    public static final ResourceKey<DamageType> f_268546_ = key("lava");
    /** FALL */
    public static final ResourceKey<DamageType> f_268671_ = key("fall");
    /** MAGIC */
    public static final ResourceKey<DamageType> f_268515_ = key("magic");
    /** GENERIC */
    public static final ResourceKey<DamageType> f_268722_ = key("generic");
    /** GENERIC_KILL */
    public static final ResourceKey<DamageType> f_286979_ = key("generic_kill");
    /** PLAYER_ATTACK */
    public static final ResourceKey<DamageType> f_268464_ = key("player_attack");
    /** MOB_ATTACK */
    public static final ResourceKey<DamageType> f_268566_ = key("mob_attack");

    private static ResourceKey<DamageType> key(String name) {
        return ResourceKey.create(Registries.f_268580_, new ResourceLocation(name));
    }

    /** bootstrap: fills a damage type registry with the types above. */
    public static void m_268753_(Registry<DamageType> registry) {
        register(registry, f_268631_, "inFire", 0.1F);
        register(registry, f_268468_, "onFire", 0.0F);
        register(registry, f_268546_, "lava", 0.1F);
        register(registry, f_268671_, "fall", 0.0F);
        register(registry, f_268515_, "magic", 0.0F);
        register(registry, f_268722_, "generic", 0.0F);
        register(registry, f_286979_, "genericKill", 0.0F);
        register(registry, f_268464_, "player", 0.1F);
        register(registry, f_268566_, "mob", 0.1F);
    }

    private static void register(Registry<DamageType> registry, ResourceKey<DamageType> key, String msgId, float exhaustion) {
        // Registers by location into a plain registry, whereas Minecraft's bootstrap registers
        // each key through a bootstrap context; this DamageType also lacks Minecraft's scaling,
        // effects and death message type.
        registry.register(key.location(), new DamageType(msgId, exhaustion));
    }
}
