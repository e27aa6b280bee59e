// Stand-in for EFN's HfBlade combo (com.hm.efn.gameasset.combos): its skill, built by EFNSkills.
package com.hm.efn.gameasset.combos;

import yesman.epicfight.skill.Skill;

public class HfBlade {
    public static Skill HfBlade;
}
