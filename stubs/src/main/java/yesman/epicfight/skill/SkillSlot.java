// Stand-in for Epic Fight's SkillSlot (yesman.epicfight.skill): a player's place for one skill.
package yesman.epicfight.skill;

import yesman.epicfight.api.utils.ExtendableEnumManager;

public interface SkillSlot {
    ExtendableEnumManager<SkillSlot> ENUM_MANAGER = new ExtendableEnumManager<>();

    SkillCategory category();

    int universalOrdinal();
}
