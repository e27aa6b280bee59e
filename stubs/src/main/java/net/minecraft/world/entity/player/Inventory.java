// Stand-in for Minecraft 1.20.1's Inventory (net.minecraft.world.entity.player): 36 slots, the
// selected hotbar slot and the off hand.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final NonNullList<ItemStack> items = NonNullList.m_122780_(36, ItemStack.f_41583_);
    public final NonNullList<ItemStack> offhand = NonNullList.m_122780_(1, ItemStack.f_41583_);
    public int selected;

    /** getSelected */
    public ItemStack m_36056_() {
        return items.get(selected);
    }

    /** add: merges into like stacks, then empty slots; the given stack shrinks by what went in. */
    public boolean m_36054_(ItemStack stack) {
        for (int i = 0; i < items.size() && !stack.m_41619_(); i++) {
            ItemStack slot = items.get(i);
            // Matches by item alone; the game's add also requires equal tags and never merges
            // damaged stacks.
            if (!slot.m_41619_() && slot.m_41720_() == stack.m_41720_()) {
                int moved = Math.min(stack.m_41613_(), slot.m_41741_() - slot.m_41613_());
                slot.m_41769_(moved);
                stack.m_41774_(moved);
            }
        }
        for (int i = 0; i < items.size() && !stack.m_41619_(); i++) {
            if (items.get(i).m_41619_()) {
                int moved = Math.min(stack.m_41613_(), stack.m_41741_());
                ItemStack placed = stack.m_41777_();
                placed.m_41764_(moved);
                items.set(i, placed);
                stack.m_41774_(moved);
            }
        }
        return stack.m_41619_();
    }

    /** countItem */
    public int m_18947_(Item item) {
        int count = 0;
        for (ItemStack stack : items) {
            if (stack.m_150930_(item)) count += stack.m_41613_();
        }
        for (ItemStack stack : offhand) {
            if (stack.m_150930_(item)) count += stack.m_41613_();
        }
        return count;
    }
}
