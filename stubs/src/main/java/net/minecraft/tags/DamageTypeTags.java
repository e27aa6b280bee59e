// Stand-in for Minecraft 1.20.1's DamageTypeTags (net.minecraft.tags): the tag keys, and the
// members the game's data gives them (only for the types this stand-in knows).
package net.minecraft.tags;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;

public class DamageTypeTags {
    private static final Map<TagKey<DamageType>, Set<ResourceKey<DamageType>>> MEMBERS = new HashMap<>();

    /** BYPASSES_ENCHANTMENTS */
    public static final TagKey<DamageType> f_268413_ = create("bypasses_enchantments");
    /** BYPASSES_EFFECTS */
    public static final TagKey<DamageType> f_268437_ = create("bypasses_effects", DamageTypes.f_286979_);
    /** BYPASSES_ARMOR */
    public static final TagKey<DamageType> f_268490_ = create("bypasses_armor", DamageTypes.f_268468_, DamageTypes.f_268671_, DamageTypes.f_268515_, DamageTypes.f_286979_);
    /** IS_FALL */
    public static final TagKey<DamageType> f_268549_ = create("is_fall", DamageTypes.f_268671_);
    /** BYPASSES_RESISTANCE */
    public static final TagKey<DamageType> f_268630_ = create("bypasses_resistance", DamageTypes.f_286979_);
    /** BYPASSES_INVULNERABILITY */
    public static final TagKey<DamageType> f_268738_ = create("bypasses_invulnerability", DamageTypes.f_286979_);
    /** IS_FIRE */
    public static final TagKey<DamageType> f_268745_ = create("is_fire", DamageTypes.f_268631_, DamageTypes.f_268468_, DamageTypes.f_268546_);
    /** BYPASSES_COOLDOWN */
    public static final TagKey<DamageType> f_273918_ = create("bypasses_cooldown");
    /** BYPASSES_SHIELD */
    public static final TagKey<DamageType> f_276146_ = create("bypasses_shield", DamageTypes.f_268671_, DamageTypes.f_286979_);

    @SafeVarargs
    private static TagKey<DamageType> create(String name, ResourceKey<DamageType>... members) {
        TagKey<DamageType> tag = TagKey.m_203882_(Registries.f_268580_, new ResourceLocation(name));
        MEMBERS.put(tag, Set.of(members));
        return tag;
    }

    /**
     * Membership is the fixed set given at creation; vanilla binds tag members from loaded data.
     */
    public static boolean contains(TagKey<DamageType> tag, ResourceKey<DamageType> type) {
        Set<ResourceKey<DamageType>> members = MEMBERS.get(tag);
        return members != null && members.contains(type);
    }
}
