// Stand-in for EFN's Kusabimaru_Enhance combo (com.hm.efn.gameasset.combos): its skill, built by EFNSkills.
package com.hm.efn.gameasset.combos;

import yesman.epicfight.skill.Skill;

public class Kusabimaru_Enhance {
    public static Skill kusabimaru_enhance;
}
