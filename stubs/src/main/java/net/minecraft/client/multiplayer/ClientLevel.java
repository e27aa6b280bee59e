// Stand-in for Minecraft 1.20.1's ClientLevel (net.minecraft.client.multiplayer): the client's
// world, holding copies of the server's entities that the host keeps in step; added particles go
// to the particle engine.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel(ResourceKey<Level> dimension) {
        super(dimension, true);
    }

    @Override
    public void m_6493_(ParticleOptions options, boolean force, double x, double y, double z, double dx, double dy, double dz) {
        super.m_6493_(options, force, x, y, z, dx, dy, dz);
        Minecraft.m_91087_().particleEngine.createParticle(options, x, y, z, dx, dy, dz);
    }

    /** putNonPlayerEntity: a copy of a server entity under its id. */
    public void m_104627_(int id, Entity entity) {
        entity.m_20234_(id);
        track(entity);
    }

    /** removeEntity */
    public void m_171642_(int id) {
        untrack(id);
    }
}
