// Stand-in for Minecraft 1.20.1's Items (net.minecraft.world.item): only air, which empty stacks hold.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Items {
    /** AIR */
    public static final Item f_41852_ = BuiltInRegistries.f_257033_.register(new ResourceLocation("air"), new Item(new Item.Properties()));
}
