// Stand-in for EFN's Murasama combo (com.hm.efn.gameasset.combos): its skill, built by EFNSkills.
package com.hm.efn.gameasset.combos;

import yesman.epicfight.skill.Skill;

public class Murasama {
    public static Skill Murasama;
}
