// Stand-in for Minecraft 1.20.1's Ingredient (net.minecraft.world.item.crafting): the items a recipe slot accepts.
package net.minecraft.world.item.crafting;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class Ingredient implements Predicate<ItemStack> {
    private final List<Item> items;

    private Ingredient(List<Item> items) {
        this.items = items;
    }

    /** of: with no items, the empty ingredient. */
    public static Ingredient m_151265_(Item... items) {
        return new Ingredient(List.of(items));
    }

    @Override
    public boolean test(ItemStack stack) {
        return !stack.m_41619_() && items.contains(stack.m_41720_());
    }
}
