// Stand-in for Minecraft 1.20.1's LootContextParamSet (net.minecraft.world.level.storage.loot.parameters).
package net.minecraft.world.level.storage.loot.parameters;

import java.util.Set;

public record LootContextParamSet(Set<LootContextParam<?>> required, Set<LootContextParam<?>> allowed) {
}
