// Stand-in for Minecraft 1.20.1's MinecraftServer (net.minecraft.server): the integrated server's
// levels and loot tables; each tick ticks every level, between Forge's server tick events
// of its start and end phase.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootDataManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final LootDataManager lootData = new LootDataManager();
    private int tickCount;

    public MinecraftServer() {
        levels.put(Level.f_46428_, new ServerLevel(this, Level.f_46428_));
        levels.put(Level.f_46429_, new ServerLevel(this, Level.f_46429_));
    }

    /** getAllLevels */
    public Iterable<ServerLevel> m_129785_() {
        // Returns a copy of the levels, so adding a level later doesn't show in it; vanilla
        // returns the live view of its level map.
        return new ArrayList<>(levels.values());
    }

    /** overworld */
    public ServerLevel m_129783_() {
        return levels.get(Level.f_46428_);
    }

    /** getLevel */
    public ServerLevel m_129880_(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    /** getLootData */
    public LootDataManager m_278653_() {
        return lootData;
    }

    public void tick() {
        tickCount++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        List<ServerLevel> all = new ArrayList<>(levels.values());
        for (ServerLevel level : all) {
            level.tick();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }
}
