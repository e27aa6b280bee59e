// Stand-in for Epic Fight's SkillBuildEvent (yesman.epicfight.api.forgeevent): fired on the mod
// bus; each mod builds and registers its skills through a worker for its namespace.
package yesman.epicfight.api.forgeevent;

import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillBuilder;
import yesman.epicfight.skill.SkillManager;

public class SkillBuildEvent extends Event implements IModBusEvent {
    public ModRegistryWorker createRegistryWorker(String modid) {
        return new ModRegistryWorker(modid);
    }

    public static class ModRegistryWorker {
        private final String modid;

        ModRegistryWorker(String modid) {
            this.modid = modid;
        }

        public <T extends Skill> T build(String name, Function<SkillBuilder<T>, T> constructor, SkillBuilder<T> builder) {
            builder.setRegistryName(new ResourceLocation(modid, name));
            T skill = constructor.apply(builder);
            SkillManager.register(skill);
            return skill;
        }
    }
}
