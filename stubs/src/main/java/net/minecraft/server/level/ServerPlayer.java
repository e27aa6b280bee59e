// Stand-in for Minecraft 1.20.1's ServerPlayer (net.minecraft.server.level): the server's copy of
// a player; its movement comes from the client, so it keeps no motion of its own.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private final MinecraftServer server;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
        this.server = server;
    }

    /** serverLevel */
    public ServerLevel m_284548_() {
        return (ServerLevel) m_9236_();
    }

    public MinecraftServer getServer() {
        return server;
    }

    @Override
    public void m_8107_() {
        // The client moves the player.
    }
}
