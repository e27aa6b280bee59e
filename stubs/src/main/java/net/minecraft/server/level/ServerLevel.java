// Stand-in for Minecraft 1.20.1's ServerLevel (net.minecraft.server.level): sent particles are
// recorded for the run to read.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    public final List<SentParticles> sentParticles = new ArrayList<>();

    public record SentParticles(ParticleOptions options, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
    }

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
    }

    /** sendParticles: returns how many players were sent them. */
    public int m_8767_(ParticleOptions options, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        // Records the call and counts every player in the level; vanilla sends the particles only
        // to players within 32 blocks and counts only those.
        sentParticles.add(new SentParticles(options, x, y, z, count, dx, dy, dz, speed));
        return m_6907_().size();
    }

    /** getServer */
    public MinecraftServer m_7654_() {
        return server;
    }

    /** getEntity by UUID */
    public Entity m_8791_(UUID uuid) {
        return getEntityByUUID(uuid);
    }

    /** players */
    public List<ServerPlayer> m_6907_() {
        List<ServerPlayer> players = new ArrayList<>();
        for (Entity entity : getAllEntities()) {
            if (entity instanceof ServerPlayer player) players.add(player);
        }
        return players;
    }

    /** tick */
    public void tick() {
        tickEntities();
    }
}
