/*
 * Carries a particle burst from the server to clients: the particle options, a centre, one
 * velocity shared by every particle, a count and a spread on each axis. encode writes the registry
 * id first and the type-specific options last. decode reads in exactly that order, since it needs
 * the type before it can parse the trailing options. On receipt, handle queues work on the main
 * thread. That work runs only on a physical client with a loaded level, and spawns count particles
 * scattered in a box around the centre.
 */
package com.dorvitia.firetachi.net;

import java.util.Random;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

//粒子包
public class ParticleSpawnPacket {

    private final ParticleOptions targetType;

    private final double x, y, z;

    private final Vec3 speed;

    private final int count;

    /**
     * Half-widths of the spawn box on each axis; a zero keeps every particle on that coordinate.
     */
    private final float xDist, yDist, zDist;

    public ParticleSpawnPacket(ParticleOptions targetType, double x, double y, double z, Vec3 speed, int count, float xDist, float yDist, float zDist) {
        this.targetType = targetType;
        this.x = x;
        this.y = y;
        this.z = z;
        this.speed = speed;
        this.count = count;
        this.xDist = xDist;
        this.yDist = yDist;
        this.zDist = zDist;
    }


    /**
     * Same as the first constructor, but unpacks the position from the Vec3's three components.
     */
    public ParticleSpawnPacket(ParticleOptions targetType, Vec3 pos, Vec3 speed, int count, float xDist, float yDist, float zDist) {
        this.targetType = targetType;
        this.x = pos.f_82479_;
        this.y = pos.f_82480_;
        this.z = pos.f_82481_;
        this.speed = speed;
        this.count = count;
        this.xDist = xDist;
        this.yDist = yDist;
        this.zDist = zDist;
    }

    //序列化
    public void encode(FriendlyByteBuf buf) {
        buf.m_236818_(BuiltInRegistries.f_257034_, targetType.m_6012_());
        buf.writeDouble(x);
        buf.writeDouble(y);
        buf.writeDouble(z);
        buf.writeDouble(speed.f_82479_);
        buf.writeDouble(speed.f_82480_);
        buf.writeDouble(speed.f_82481_);
        buf.writeInt(count);
        buf.writeFloat(xDist);
        buf.writeFloat(yDist);
        buf.writeFloat(zDist);
        // The options go last, in the layout that readParticle later parses for this type.
        targetType.m_7711_(buf);
    }

    //反序列化
    public static ParticleSpawnPacket decode(FriendlyByteBuf buf) {
        ParticleType<?> type = buf.m_236816_(BuiltInRegistries.f_257034_);
        double x = buf.readDouble();
        double y = buf.readDouble();
        double z = buf.readDouble();
        double sx = buf.readDouble();
        double sy = buf.readDouble();
        double sz = buf.readDouble();
        int count = buf.readInt();
        float xDist = buf.readFloat();
        float yDist = buf.readFloat();
        float zDist = buf.readFloat();

        // Options are read only after every fixed field, matching their place at the end of
        // encode.
        ParticleOptions options = readParticle(buf, type);

        return new ParticleSpawnPacket(
                options,
                x, y, z,
                new Vec3(sx, sy, sz),
                count,
                xDist, yDist, zDist
        );
    }

    /**
     * Binds the wildcard type to T, so the type's deserializer can be called with a matching
     * ParticleType and returns options of that type.
     */
    private static <T extends ParticleOptions> T readParticle(FriendlyByteBuf buf, ParticleType<T> type) {
        return type.m_123743_().m_6507_(type, buf);
    }

    public static void handle(ParticleSpawnPacket packet, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // DistExecutor keeps the client-only Minecraft and ClientLevel code from running on a
            // dedicated server.
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
                Minecraft mc = Minecraft.m_91087_();
                ClientLevel level = mc.f_91073_;
                // With no loaded level, the packet is dropped.
                if (level == null) return;

                handler(packet.targetType, packet.x, packet.y, packet.z, packet.speed, packet.count, packet.xDist, packet.yDist, packet.zDist, level);
            });
        });
        // Marked handled at once; the queued work runs later on the main thread.
        ctx.get().setPacketHandled(true);
    }

    private static void handler(ParticleOptions options, double x, double y, double z, Vec3 speed, int count, float xDist, float yDist, float zDist, ClientLevel level) {
        Random random = new Random();
        // A count of zero or less spawns nothing.
        for (int i = 0; i < count; i++) {
            // nextDouble()*2-1 lies in [-1,1), so with x=10 and xDist=0.5 each particle lands in
            // [9.5,10.5).
            double t1x = x + (random.nextDouble() * 2 - 1) * xDist;
            double t1y = y + (random.nextDouble() * 2 - 1) * yDist;
            double t1z = z + (random.nextDouble() * 2 - 1) * zDist;

            // Every particle in the burst gets the same velocity.
            level.m_6493_(options, true, t1x, t1y, t1z, speed.f_82479_, speed.f_82480_, speed.f_82481_);
        }
    }
}
