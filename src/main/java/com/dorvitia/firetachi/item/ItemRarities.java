/*
 * Creates the FIRE rarity; its style lambda ignores the style it receives and returns one fixed
 * style.
 */
package com.dorvitia.firetachi.item;

import net.minecraft.network.chat.Style;
import net.minecraft.world.item.Rarity;

public class ItemRarities {

    public static final Rarity FIRE_RARITY = Rarity.create("FIRE", (style) -> Style.f_131099_.m_178520_(16711753).m_131136_(true));
}
