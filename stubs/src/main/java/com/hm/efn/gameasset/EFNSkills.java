// Stand-in for EFN's EFNSkills (com.hm.efn.gameasset): EFN's skills, built with the others. The
// stand-in skills do nothing of their own: the mod only checks whether a player has them.
package com.hm.efn.gameasset;

import com.hm.efn.gameasset.combos.HfBlade;
import com.hm.efn.gameasset.combos.Kusabimaru;
import com.hm.efn.gameasset.combos.Kusabimaru_Enhance;
import com.hm.efn.gameasset.combos.Murasama;
import com.hm.efn.gameasset.combos.Yamato;

import yesman.epicfight.api.forgeevent.SkillBuildEvent;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillBuilder;
import yesman.epicfight.skill.SkillCategories;
import yesman.epicfight.skill.SkillCategory;
import yesman.epicfight.skill.passive.PassiveSkill;

public class EFNSkills {
    public static Skill ZANSETSU;

    public static void buildSkillEvent(SkillBuildEvent event) {
        SkillBuildEvent.ModRegistryWorker worker = event.createRegistryWorker("efn");
        ZANSETSU = build(worker, "zansetsu", SkillCategories.PASSIVE);
        Yamato.yamato = build(worker, "yamato", EFNSkillCategories.EFN_SEKIRO);
        Kusabimaru.kusabimaru = build(worker, "kusabimaru", EFNSkillCategories.EFN_SEKIRO);
        Kusabimaru_Enhance.kusabimaru_enhance = build(worker, "kusabimaru_enhance", EFNSkillCategories.EFN_SEKIRO);
        Murasama.Murasama = build(worker, "murasama", EFNSkillCategories.EFN_SEKIRO);
        HfBlade.HfBlade = build(worker, "hf_blade", EFNSkillCategories.EFN_SEKIRO);
    }

    private static Skill build(SkillBuildEvent.ModRegistryWorker worker, String name, SkillCategory category) {
        SkillBuilder<PassiveSkill> builder = PassiveSkill.createPassiveBuilder().setCategory(category);
        return worker.build(name, b -> new PassiveSkill(b) {
        }, builder);
    }
}
