// Stand-in for Epic Fight's skill registry (yesman.epicfight.skill): every built skill by name.
package yesman.epicfight.skill;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class SkillManager {
    private static final Map<ResourceLocation, Skill> SKILLS = new LinkedHashMap<>();

    public static synchronized void register(Skill skill) {
        if (SKILLS.putIfAbsent(skill.getRegistryName(), skill) != null) {
            throw new IllegalStateException("Duplicate skill " + skill.getRegistryName());
        }
    }

    public static synchronized Skill getSkill(ResourceLocation name) {
        return SKILLS.get(name);
    }

    public static synchronized Collection<Skill> getSkills() {
        return Collections.unmodifiableCollection(SKILLS.values());
    }
}
