// Stand-in for Minecraft 1.20.1's DustParticleOptions (net.minecraft.core.particles): written from the mod's callers.
package net.minecraft.core.particles;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import org.joml.Vector3f;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;

/** Redstone-dust style particle: an RGB colour (0..1 each) and a scale kept within 0.01..4. */
public class DustParticleOptions implements ParticleOptions {
    public static final ParticleOptions.Deserializer<DustParticleOptions> DESERIALIZER = new ParticleOptions.Deserializer<>() {
        @Override
        public DustParticleOptions m_5739_(ParticleType<DustParticleOptions> type, StringReader reader) throws CommandSyntaxException {
            float[] values = new float[4];
            for (int i = 0; i < values.length; i++) {
                reader.expect(' ');
                values[i] = reader.readFloat();
            }
            return new DustParticleOptions(new Vector3f(values[0], values[1], values[2]), values[3]);
        }

        @Override
        public DustParticleOptions m_6507_(ParticleType<DustParticleOptions> type, FriendlyByteBuf buf) {
            Vector3f color = new Vector3f(buf.readFloat(), buf.readFloat(), buf.readFloat());
            return new DustParticleOptions(color, buf.readFloat());
        }
    };

    private final Vector3f color;
    private final float scale;

    public DustParticleOptions(Vector3f color, float scale) {
        this.color = new Vector3f(color);
        this.scale = Math.max(0.01F, Math.min(4.0F, scale));
    }

    /** getColor */
    public Vector3f m_252837_() {
        return color;
    }

    /** getScale */
    public float m_175813_() {
        return scale;
    }

    @Override
    public ParticleType<DustParticleOptions> m_6012_() {
        return ParticleTypes.f_123790_;
    }

    @Override
    public void m_7711_(FriendlyByteBuf buf) {
        buf.writeFloat(color.x());
        buf.writeFloat(color.y());
        buf.writeFloat(color.z());
        buf.writeFloat(scale);
    }

    @Override
    public String m_5942_() {
        // Prints the floats in full; Minecraft formats all four numbers with two decimals, so 1.0
        // becomes 1.00.
        return BuiltInRegistries.f_257034_.getKey(m_6012_()) + " " + color.x() + " " + color.y() + " " + color.z() + " " + scale;
    }

    @Override
    public String toString() {
        return "dust " + color.x() + " " + color.y() + " " + color.z() + " " + scale;
    }
}
