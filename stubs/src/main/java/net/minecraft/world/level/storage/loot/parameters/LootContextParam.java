// Stand-in for Minecraft 1.20.1's LootContextParam (net.minecraft.world.level.storage.loot.parameters).
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.resources.ResourceLocation;

public record LootContextParam<T>(ResourceLocation name) {
}
