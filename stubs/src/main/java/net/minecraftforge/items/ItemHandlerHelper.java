// Stand-in for Forge's ItemHandlerHelper (net.minecraftforge.items).
package net.minecraftforge.items;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ItemHandlerHelper {
    /** Puts the stack into the player's inventory; what doesn't fit is dropped at the player. */
    public static void giveItemToPlayer(Player player, ItemStack stack) {
        if (stack.m_41619_()) {
            return;
        }
        ItemStack rest = stack.m_41777_();
        if (!player.m_150109_().m_36054_(rest)) {
            player.m_19983_(rest);
        }
    }
}
