// Stand-in for Epic Fight's SkillSlots (yesman.epicfight.skill).
package yesman.epicfight.skill;

/**
 * Five slots here; Epic Fight adds guard, identity, mover and more passives.
 */
public enum SkillSlots implements SkillSlot {
    BASIC_ATTACK(SkillCategories.BASIC_ATTACK),
    DODGE(SkillCategories.DODGE),
    PASSIVE1(SkillCategories.PASSIVE),
    WEAPON_PASSIVE(SkillCategories.WEAPON_PASSIVE),
    WEAPON_INNATE(SkillCategories.WEAPON_INNATE);

    private final SkillCategory category;
    private final int id;

    SkillSlots(SkillCategory category) {
        this.category = category;
        this.id = SkillSlot.ENUM_MANAGER.assign(this);
    }

    @Override
    public SkillCategory category() {
        return category;
    }

    @Override
    public int universalOrdinal() {
        return id;
    }
}
