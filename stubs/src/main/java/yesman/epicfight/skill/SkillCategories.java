// Stand-in for Epic Fight's SkillCategories (yesman.epicfight.skill).
package yesman.epicfight.skill;

public enum SkillCategories implements SkillCategory {
    BASIC_ATTACK,
    DODGE,
    PASSIVE,
    WEAPON_PASSIVE,
    WEAPON_INNATE
}
