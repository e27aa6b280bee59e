// Stand-in for EFN's mod class (com.hm.efn): what EFN sets up when the host loads it.
package com.hm.efn;

import com.hm.efn.gameasset.EFNSkillSlots;
import com.hm.efn.gameasset.EFNSkills;

import net.minecraftforge.eventbus.api.IEventBus;

import yesman.epicfight.api.forgeevent.SkillBuildEvent;

public class EFNMod {
    public static final String MODID = "efn";

    public EFNMod(IEventBus modBus) {
        modBus.addListener(SkillBuildEvent.class, EFNSkills::buildSkillEvent);
        // EFN's slots follow Epic Fight's in the shared numbering.
        EFNSkillSlots.values();
    }
}
