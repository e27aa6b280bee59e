// Stand-in for EFN's Yamato combo (com.hm.efn.gameasset.combos): its skill, built by EFNSkills.
package com.hm.efn.gameasset.combos;

import yesman.epicfight.skill.Skill;

public class Yamato {
    public static Skill yamato;
}
