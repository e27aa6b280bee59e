/*
 * Owns the mod's single network channel, named main under the mod id, and registers the particle
 * message on it. A connection needs both sides to report protocol version "1". register must run
 * before any send. Every send helper pushes its message on INSTANCE to all clients, with no
 * filtering.
 */
package com.dorvitia.firetachi.net;

import com.dorvitia.firetachi.FireTachiMod;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class PacketHandler {

    private static final String PROTOCOL_VERSION = "1";
    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            ResourceLocation.fromNamespaceAndPath(FireTachiMod.MODID, "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );
    /**
     * Discriminator counter. Each registerMessage call takes the current value, then increments
     * it, so registration order fixes the ids both sides must agree on.
     */
    private static int id = 0;

    public static void register() {
        INSTANCE.registerMessage(id++, ParticleSpawnPacket.class,
                ParticleSpawnPacket::encode,
                ParticleSpawnPacket::decode,
                ParticleSpawnPacket::handle);
    }

    /**
     * Sends any message registered on INSTANCE to all clients.
     */
    public static <MSG> void sendToAll(MSG msg) {
        INSTANCE.send(PacketDistributor.ALL.noArg(), msg);
    }

    /**
     * The two overloads differ only in taking the position as three doubles or as a Vec3; each
     * builds the packet and sends it to all clients.
     */
    public static void ParticleToAll(ParticleOptions targetType, double x, double y, double z, Vec3 speed, int count, float xDist, float yDist, float zDist) {
        INSTANCE.send(PacketDistributor.ALL.noArg(), new ParticleSpawnPacket(targetType, x, y, z, speed, count, xDist, yDist, zDist));
    }

    public static void ParticleToAll(ParticleOptions targetType, Vec3 pos, Vec3 speed, int count, float xDist, float yDist, float zDist) {
        INSTANCE.send(PacketDistributor.ALL.noArg(), new ParticleSpawnPacket(targetType, pos, speed, count, xDist, yDist, zDist));
    }
}
