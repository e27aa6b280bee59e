/*
 * Declares one boolean game rule key, doFTBreak, in the MISC category, built with true as its
 * argument; this class never reads it.
 */
package com.dorvitia.firetachi.gamerule;

import com.dorvitia.firetachi.FireTachiMod;

import net.minecraft.world.level.GameRules;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = FireTachiMod.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class FTGamerules {
    public static final GameRules.Key<GameRules.BooleanValue> doFTBreak = GameRules.m_46189_("doFTBreak", GameRules.Category.MISC, GameRules.BooleanValue.m_46250_(true));
}
