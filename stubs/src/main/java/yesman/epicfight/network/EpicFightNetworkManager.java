// Stand-in for Epic Fight's EpicFightNetworkManager (yesman.epicfight.network): the packets between
// the integrated server and its client, sent as bytes and read back on the other side at once.
package yesman.epicfight.network;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;
import yesman.epicfight.network.client.CPSkillRequest;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillDataKey;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

/**
 * Each send hands the packet straight to the matching patch in this same game, and only when this
 * client's integrated server holds the local player; otherwise it does nothing. Epic Fight sends
 * these over a Forge network channel, so they also reach a dedicated server and other clients.
 */
public class EpicFightNetworkManager {
    /** Client to server: a skill request is handled by the server copy of the local player. */
    public static void sendToServer(Object packet) {
        if (!(packet instanceof CPSkillRequest request)) {
            throw new IllegalArgumentException("Unknown packet " + packet);
        }
        ServerPlayerPatch server = serverPatch();
        if (server == null) {
            return;
        }
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        CPSkillRequest.toBytes(request, buf);
        CPSkillRequest.fromBytes(buf).handle(server);
    }

    /** Server to client: a data value of a skill container. */
    public static <T> void syncSkillData(SkillContainer serverContainer, SkillDataKey<T> key, T value) {
        SkillContainer client = clientContainer(serverContainer);
        if (client == null || !client.getDataManager().hasData(key)) {
            return;
        }
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        key.getPacketBufferCodec().encode(value, buf);
        client.getDataManager().setData(key, key.getPacketBufferCodec().decode(buf));
    }

    /** Server to client: the gauge of a skill container. */
    public static void syncResource(SkillContainer serverContainer) {
        SkillContainer client = clientContainer(serverContainer);
        if (client != null) {
            FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
            buf.writeFloat(serverContainer.getResource());
            client.setResource(buf.readFloat());
        }
    }

    /** A client container that just got its skill takes the server's values, as the server sends them. */
    public static void copyServerData(SkillContainer clientContainer) {
        ServerPlayerPatch server = serverPatch();
        if (server == null || !(clientContainer.getExecutor() instanceof LocalPlayerPatch)) {
            return;
        }
        SkillContainer from = server.getSkill(clientContainer.getSlot());
        if (from.getSkill() != clientContainer.getSkill()) {
            return;
        }
        for (SkillDataKey<?> key : from.getDataManager().keys()) {
            copy(from, clientContainer, key);
        }
    }

    private static <T> void copy(SkillContainer from, SkillContainer to, SkillDataKey<T> key) {
        if (to.getDataManager().hasData(key)) {
            FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
            key.getPacketBufferCodec().encode(from.getDataManager().getDataValue(key), buf);
            to.getDataManager().setData(key, key.getPacketBufferCodec().decode(buf));
        }
    }

    public static void playAnimationOnClient(ServerPlayerPatch server, AssetAccessor<? extends StaticAnimation> animation, float transitionTimeModifier) {
        LocalPlayerPatch client = clientPatch(server);
        if (client != null) {
            client.playAnimationSynchronized(readAnimation(animation), transitionTimeModifier);
        }
    }

    public static void stopAnimationOnClient(ServerPlayerPatch server, AssetAccessor<? extends StaticAnimation> animation) {
        LocalPlayerPatch client = clientPatch(server);
        if (client != null) {
            client.stopPlaying(readAnimation(animation));
        }
    }

    /** An animation travels as its id. */
    private static AnimationManager.AnimationAccessor<?> readAnimation(AssetAccessor<? extends StaticAnimation> animation) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.writeResourceLocation(((AnimationManager.AnimationAccessor<?>) animation).registryName());
        return AnimationManager.byKey(buf.readResourceLocation());
    }

    private static SkillContainer clientContainer(SkillContainer serverContainer) {
        if (!(serverContainer.getExecutor() instanceof ServerPlayerPatch server)) {
            return null;
        }
        LocalPlayerPatch client = clientPatch(server);
        return client == null ? null : client.getSkill(serverContainer.getSlot());
    }

    /** The local player's patch when the server player is the one this client plays. */
    private static LocalPlayerPatch clientPatch(ServerPlayerPatch server) {
        Minecraft minecraft = Minecraft.hasInstance() ? Minecraft.m_91087_() : null;
        LocalPlayer player = minecraft == null ? null : minecraft.f_91074_;
        if (player == null || !player.m_20148_().equals(server.getOriginal().m_20148_())) {
            return null;
        }
        return EpicFightCapabilities.getEntityPatch(player, LocalPlayerPatch.class);
    }

    private static ServerPlayerPatch serverPatch() {
        Minecraft minecraft = Minecraft.hasInstance() ? Minecraft.m_91087_() : null;
        if (minecraft == null || minecraft.f_91074_ == null || minecraft.m_91092_() == null) {
            return null;
        }
        MinecraftServer server = minecraft.m_91092_();
        for (ServerLevel level : server.m_129785_()) {
            Entity entity = level.m_8791_(minecraft.f_91074_.m_20148_());
            if (entity != null) {
                return EpicFightCapabilities.getEntityPatch(entity, ServerPlayerPatch.class);
            }
        }
        return null;
    }
}
