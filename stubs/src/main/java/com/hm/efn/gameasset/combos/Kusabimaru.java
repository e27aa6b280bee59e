// Stand-in for EFN's Kusabimaru combo (com.hm.efn.gameasset.combos): its skill, built by EFNSkills.
package com.hm.efn.gameasset.combos;

import yesman.epicfight.skill.Skill;

public class Kusabimaru {
    public static Skill kusabimaru;
}
