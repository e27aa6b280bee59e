// Stand-in for Minecraft 1.20.1's LootDataManager (net.minecraft.world.level.storage.loot): loot
// tables by id; only the ones the host was given exist.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class LootDataManager {
    private final Map<ResourceLocation, LootTable> tables = new HashMap<>();

    /** getLootTable: the empty table for an unknown id. */
    public LootTable m_278676_(ResourceLocation id) {
        return tables.getOrDefault(id, LootTable.f_79105_);
    }

    public void setLootTable(ResourceLocation id, LootTable table) {
        tables.put(id, table);
    }
}
