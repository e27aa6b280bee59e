// Stand-in for Epic Fight's WeaponInnateSkill (yesman.epicfight.skill.weaponinnate): the skill a
// held weapon gives for its style.
package yesman.epicfight.skill.weaponinnate;

import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillBuilder;
import yesman.epicfight.skill.SkillCategories;

public abstract class WeaponInnateSkill extends Skill {
    public WeaponInnateSkill(SkillBuilder<? extends WeaponInnateSkill> builder) {
        super(builder);
    }

    public static SkillBuilder<WeaponInnateSkill> createWeaponInnateBuilder() {
        return new SkillBuilder<WeaponInnateSkill>().setCategory(SkillCategories.WEAPON_INNATE).setResource(Resource.WEAPON_CHARGE);
    }

    /** Lets the skill add its properties to the animations it plays. */
    public abstract WeaponInnateSkill registerPropertiesToAnimation();
}
