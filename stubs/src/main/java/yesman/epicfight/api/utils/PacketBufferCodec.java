// Stand-in for Epic Fight's PacketBufferCodec (yesman.epicfight.api.utils): writes and reads one
// kind of value on a packet buffer.
package yesman.epicfight.api.utils;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.phys.Vec3;

public interface PacketBufferCodec<T> {
    PacketBufferCodec<Boolean> BOOLEAN = of((value, buf) -> buf.writeBoolean(value), FriendlyByteBuf::readBoolean);
    PacketBufferCodec<Integer> INTEGER = of((value, buf) -> buf.writeInt(value), FriendlyByteBuf::readInt);
    PacketBufferCodec<Float> FLOAT = of((value, buf) -> buf.writeFloat(value), FriendlyByteBuf::readFloat);
    PacketBufferCodec<Double> DOUBLE = of((value, buf) -> buf.writeDouble(value), FriendlyByteBuf::readDouble);
    /** A null vector travels as a false flag. */
    PacketBufferCodec<Vec3> VEC3 = of((value, buf) -> {
        buf.writeBoolean(value != null);
        if (value != null) {
            buf.writeDouble(value.f_82479_);
            buf.writeDouble(value.f_82480_);
            buf.writeDouble(value.f_82481_);
        }
    }, buf -> buf.readBoolean() ? new Vec3(buf.readDouble(), buf.readDouble(), buf.readDouble()) : null);

    void encode(T value, FriendlyByteBuf buf);

    T decode(FriendlyByteBuf buf);

    static <T> PacketBufferCodec<T> of(java.util.function.BiConsumer<T, FriendlyByteBuf> encoder, java.util.function.Function<FriendlyByteBuf, T> decoder) {
        return new PacketBufferCodec<>() {
            @Override
            public void encode(T value, FriendlyByteBuf buf) {
                encoder.accept(value, buf);
            }

            @Override
            public T decode(FriendlyByteBuf buf) {
                return decoder.apply(buf);
            }
        };
    }
}
