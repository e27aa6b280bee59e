// Stand-in for Epic Fight's SkillBuilder (yesman.epicfight.skill): what a skill is built from.
package yesman.epicfight.skill;

import net.minecraft.resources.ResourceLocation;

public class SkillBuilder<T extends Skill> {
    protected ResourceLocation registryName;
    protected SkillCategory category;
    protected Skill.ActivateType activateType = Skill.ActivateType.ONE_SHOT;
    protected Skill.Resource resource = Skill.Resource.NONE;
    protected float consumption;

    public SkillBuilder<T> setRegistryName(ResourceLocation registryName) {
        this.registryName = registryName;
        return this;
    }

    public SkillBuilder<T> setCategory(SkillCategory category) {
        this.category = category;
        return this;
    }

    public SkillBuilder<T> setActivateType(Skill.ActivateType activateType) {
        this.activateType = activateType;
        return this;
    }

    public SkillBuilder<T> setResource(Skill.Resource resource) {
        this.resource = resource;
        return this;
    }

    public SkillBuilder<T> setConsumption(float consumption) {
        this.consumption = consumption;
        return this;
    }
}
