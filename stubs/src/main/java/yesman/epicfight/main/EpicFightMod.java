// Stand-in for Epic Fight's mod class (yesman.epicfight.main): what Epic Fight sets up when the
// host loads it, before the mods that build on it.
package yesman.epicfight.main;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;

import yesman.epicfight.api.forgeevent.SkillBuildEvent;
import yesman.epicfight.events.EntityEvents;
import yesman.epicfight.gameasset.EpicFightSkills;
import yesman.epicfight.gameasset.EpicFightSounds;
import yesman.epicfight.particle.EpicFightParticles;
import yesman.epicfight.skill.SkillSlots;

public class EpicFightMod {
    public static final String MODID = "epicfight";

    public EpicFightMod(IEventBus modBus) {
        EpicFightSounds.SOUNDS.register(modBus);
        EpicFightParticles.PARTICLES.register(modBus);
        modBus.addListener(SkillBuildEvent.class, EpicFightSkills::buildSkillEvent);
        MinecraftForge.EVENT_BUS.register(EntityEvents.class);
        // Numbers Epic Fight's slots before any add-on's.
        SkillSlots.values();
    }
}
