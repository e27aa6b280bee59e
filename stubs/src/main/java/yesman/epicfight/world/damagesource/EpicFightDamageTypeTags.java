// Stand-in for Epic Fight's EpicFightDamageTypeTags (yesman.epicfight.world.damagesource).
package yesman.epicfight.world.damagesource;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageType;

public class EpicFightDamageTypeTags {
    public static final TagKey<DamageType> WEAPON_INNATE = TagKey.m_203882_(Registries.f_268580_, new ResourceLocation("epicfight", "weapon_innate"));
}
