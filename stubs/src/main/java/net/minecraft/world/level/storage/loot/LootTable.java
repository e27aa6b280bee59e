// Stand-in for Minecraft 1.20.1's LootTable (net.minecraft.world.level.storage.loot): a table is
// a function from the roll's parameters to the stacks it gives.
package net.minecraft.world.level.storage.loot;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.world.item.ItemStack;

public class LootTable {
    /** EMPTY */
    public static final LootTable f_79105_ = new LootTable(params -> List.of());

    private final Function<LootParams, List<ItemStack>> roll;

    public LootTable(Function<LootParams, List<ItemStack>> roll) {
        this.roll = roll;
    }

    /** getRandomItems */
    public void m_287228_(LootParams params, Consumer<ItemStack> output) {
        for (ItemStack stack : roll.apply(params)) {
            output.accept(stack.m_41777_());
        }
    }
}
