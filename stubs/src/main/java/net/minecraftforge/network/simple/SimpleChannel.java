// Stand-in for Forge 1.20.1's SimpleChannel (net.minecraftforge.network.simple): written from the mod's callers.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * A message channel of the integrated (single-player) game: server and client run in one JVM, so
 * every message makes a real encode/decode round trip and is handled synchronously on the caller's
 * thread by the receiving side's handler.
 */
public class SimpleChannel {
    private final ResourceLocation name;
    private final Supplier<String> networkProtocolVersion;
    private final Predicate<String> clientAcceptedVersions;
    private final Predicate<String> serverAcceptedVersions;
    private final Map<Integer, Registration<?>> byId = new HashMap<>();
    private final Map<Class<?>, Registration<?>> byClass = new HashMap<>();

    public SimpleChannel(ResourceLocation name, Supplier<String> networkProtocolVersion,
            Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
        this.name = name;
        this.networkProtocolVersion = networkProtocolVersion;
        this.clientAcceptedVersions = clientAcceptedVersions;
        this.serverAcceptedVersions = serverAcceptedVersions;
        // Client and server of the integrated game share the one version, so both sides must accept it.
        String version = networkProtocolVersion.get();
        // Forge compares versions when a connection is made and refuses that connection, while
        // this stub throws here, as the channel is created.
        if (!clientAcceptedVersions.test(version)) {
            throw new IllegalStateException("Channel " + name + ": the client refuses protocol version " + version);
        }
        if (!serverAcceptedVersions.test(version)) {
            throw new IllegalStateException("Channel " + name + ": the server refuses protocol version " + version);
        }
    }

    public synchronized <MSG> void registerMessage(int index, Class<MSG> messageType, BiConsumer<MSG, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> messageConsumer) {
        if (byId.containsKey(index)) {
            throw new IllegalArgumentException("Channel " + name + ": message id " + index + " is already registered for "
                    + byId.get(index).type.getName());
        }
        Registration<MSG> registration = new Registration<>(index, messageType, encoder, decoder, messageConsumer);
        byId.put(index, registration);
        byClass.putIfAbsent(messageType, registration);
    }

    /** Server to the clients the target names. */
    public <MSG> void send(PacketDistributor.PacketTarget target, MSG message) {
        ByteBuf bytes = encode(message);
        // A target of any other direction is dropped unsent, while Forge would send it on toward
        // the server.
        if (target.getDirection() == NetworkDirection.PLAY_TO_CLIENT) {
            deliver(bytes.duplicate(), NetworkDirection.PLAY_TO_CLIENT);
        }
    }

    private <MSG> ByteBuf encode(MSG message) {
        Registration<MSG> registration = registrationFor(message);
        ByteBuf bytes = Unpooled.buffer();
        FriendlyByteBuf buf = new FriendlyByteBuf(bytes);
        // Forge writes the index as one unsigned byte, while this stub writes a VarInt, so indices
        // above 255 also work here.
        buf.writeVarInt(registration.index);
        registration.encoder.accept(message, buf);
        return bytes;
    }

    private void deliver(ByteBuf bytes, NetworkDirection direction) {
        FriendlyByteBuf buf = new FriendlyByteBuf(bytes);
        int index = buf.readVarInt();
        Registration<?> registration;
        synchronized (this) {
            registration = byId.get(index);
        }
        if (registration == null) {
            // Forge logs an unknown id and drops the message, while this stub throws instead.
            throw new IllegalStateException("Channel " + name + ": received unknown message id " + index);
        }
        registration.handle(buf, new NetworkEvent.Context(direction));
    }

    @SuppressWarnings("unchecked")
    private synchronized <MSG> Registration<MSG> registrationFor(MSG message) {
        Registration<?> registration = byClass.get(message.getClass());
        if (registration == null) {
            throw new IllegalArgumentException("Channel " + name + ": no message registered for " + message.getClass().getName());
        }
        return (Registration<MSG>) registration;
    }

    private static final class Registration<MSG> {
        private final int index;
        private final Class<MSG> type;
        private final BiConsumer<MSG, FriendlyByteBuf> encoder;
        private final Function<FriendlyByteBuf, MSG> decoder;
        private final BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler;

        private Registration(int index, Class<MSG> type, BiConsumer<MSG, FriendlyByteBuf> encoder,
                Function<FriendlyByteBuf, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler) {
            this.index = index;
            this.type = type;
            this.encoder = encoder;
            this.decoder = decoder;
            this.handler = handler;
        }

        private void handle(FriendlyByteBuf buf, NetworkEvent.Context context) {
            MSG message = decoder.apply(buf);
            handler.accept(message, () -> context);
        }
    }
}
