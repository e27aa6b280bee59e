/*
 * Builds the mod's three skills when Epic Fight fires its skill build event on the mod bus, and
 * keeps them in static fields for other code to look up.
 */
package com.dorvitia.firetachi.skill;

import com.dorvitia.firetachi.FireTachiMod;
import com.dorvitia.firetachi.skill.arts.FireSlashSkill;
import com.dorvitia.firetachi.skill.innate.FireTachiInnateSkill;
import com.dorvitia.firetachi.skill.passive.FireTachiPassiveSkill;

import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import yesman.epicfight.api.forgeevent.SkillBuildEvent;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillCategories;
import yesman.epicfight.skill.passive.PassiveSkill;
import yesman.epicfight.skill.weaponinnate.WeaponInnateSkill;

@Mod.EventBusSubscriber(modid = FireTachiMod.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class FTSkills {
    /**
     * These stay null until the build event runs; RenderFireTachi passes FireTachiPassive to
     * getSkill, so it must be set first.
     */
    public static Skill FireTachiPassive;
    public static Skill FireTachiInnate;
    public static Skill FireSlash;

    @SubscribeEvent
    public static void buildSkillEvent(SkillBuildEvent event) {
        SkillBuildEvent.ModRegistryWorker modRegistry = event.createRegistryWorker(FireTachiMod.MODID);
        // Each build pairs a registry name, a constructor reference and a builder: the passive as
        // a weapon passive, and the innate and slash skills as one-shot activations.
        FireTachiPassive = modRegistry.build("firetachi_passive", FireTachiPassiveSkill::new, PassiveSkill.createPassiveBuilder().setCategory(SkillCategories.WEAPON_PASSIVE));
        FireTachiInnate = modRegistry.build("firetachi_innate", FireTachiInnateSkill::new, WeaponInnateSkill.createWeaponInnateBuilder().setActivateType(Skill.ActivateType.ONE_SHOT));
        FireSlash = modRegistry.build("fire_slash", FireSlashSkill::new, FireSlashSkill.createFireSlashBuilder().setActivateType(Skill.ActivateType.ONE_SHOT));

    }
}
