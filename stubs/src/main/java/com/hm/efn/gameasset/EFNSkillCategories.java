// Stand-in for EFN's EFNSkillCategories (com.hm.efn.gameasset).
package com.hm.efn.gameasset;

import yesman.epicfight.skill.SkillCategory;

public enum EFNSkillCategories implements SkillCategory {
    EFN_ARTS,
    EFN_SEKIRO
}
