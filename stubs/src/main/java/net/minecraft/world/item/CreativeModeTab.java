// Stand-in for Minecraft 1.20.1's CreativeModeTab (net.minecraft.world.item): the host keeps each
// tab's items, built from Forge's contents event.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

public class CreativeModeTab {
    private final List<ItemStack> items = new ArrayList<>();

}
