// Stand-in for EFN's EFNSkillSlots (com.hm.efn.gameasset).
package com.hm.efn.gameasset;

import yesman.epicfight.skill.SkillCategory;
import yesman.epicfight.skill.SkillSlot;

public enum EFNSkillSlots implements SkillSlot {
    EFN_ARTS(EFNSkillCategories.EFN_ARTS),
    EFN_SEKIRO(EFNSkillCategories.EFN_SEKIRO);

    private final SkillCategory category;
    private final int id;

    EFNSkillSlots(SkillCategory category) {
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
