// Stand-in for Epic Fight's EpicFightSkills (yesman.epicfight.gameasset): Epic Fight's own skills, built with the others.
package yesman.epicfight.gameasset;

import yesman.epicfight.api.forgeevent.SkillBuildEvent;
import yesman.epicfight.skill.BasicAttack;
import yesman.epicfight.skill.Skill;

public class EpicFightSkills {
    public static Skill BASIC_ATTACK;

    public static void buildSkillEvent(SkillBuildEvent event) {
        BASIC_ATTACK = event.createRegistryWorker("epicfight").build("basic_attack", BasicAttack::new, BasicAttack.createBasicAttackBuilder());
    }
}
