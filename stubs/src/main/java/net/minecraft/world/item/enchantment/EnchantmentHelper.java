// Stand-in for Minecraft 1.20.1's EnchantmentHelper (net.minecraft.world.item.enchantment): the
// stand-in items carry no enchantments, so every bonus is that of level 0.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.LivingEntity;

public class EnchantmentHelper {
    private static final int SWIFT_SNEAK_LEVEL = 0;

    /** getSneakingSpeedBonus: 0.15 per Swift Sneak level. */
    public static float m_220302_(LivingEntity entity) {
        return SWIFT_SNEAK_LEVEL * 0.15F;
    }
}
