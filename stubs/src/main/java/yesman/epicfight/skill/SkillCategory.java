// Stand-in for Epic Fight's SkillCategory (yesman.epicfight.skill).
package yesman.epicfight.skill;

public interface SkillCategory {
    String name();
}
