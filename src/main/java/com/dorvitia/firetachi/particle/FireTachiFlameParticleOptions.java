package com.dorvitia.firetachi.particle;

import java.util.List;
import java.util.Locale;

import com.dorvitia.firetachi.elsethings.ColorRGB;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.Codec;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.registries.ForgeRegistries;

import org.joml.Vector3f;

/**
 * Options of the fire tachi flame particle: a size and an r, g, b colour (each 0..1).
 */
public class FireTachiFlameParticleOptions implements ParticleOptions {
    /**
     * Reads the four floats in the order m_7711_ writes them: size, r, g, b.
     */
    public static final ParticleOptions.Deserializer<FireTachiFlameParticleOptions> DESERIALIZER = new ParticleOptions.Deserializer<>() {
        /**
         * The command form: the same four floats, each after a space.
         */
        @Override
        public FireTachiFlameParticleOptions m_5739_(ParticleType<FireTachiFlameParticleOptions> type, StringReader reader) throws CommandSyntaxException {
            reader.expect(' ');
            float size = reader.readFloat();
            reader.expect(' ');
            float r = reader.readFloat();
            reader.expect(' ');
            float g = reader.readFloat();
            reader.expect(' ');
            float b = reader.readFloat();
            return new FireTachiFlameParticleOptions(size, r, g, b);
        }

        @Override
        public FireTachiFlameParticleOptions m_6507_(ParticleType<FireTachiFlameParticleOptions> type, FriendlyByteBuf buf) {
            float size = buf.readFloat();
            float r = buf.readFloat();
            float g = buf.readFloat();
            float b = buf.readFloat();
            return new FireTachiFlameParticleOptions(size, r, g, b);
        }
    };

    /**
     * The same four values as the network form, as a list [size, r, g, b].
     */
    public static final Codec<FireTachiFlameParticleOptions> CODEC = Codec.FLOAT.listOf().xmap(
            values -> {
                if (values.size() != 4) {
                    throw new IllegalArgumentException("firetachi_flame needs [size, r, g, b], got " + values);
                }
                return new FireTachiFlameParticleOptions(values.get(0), values.get(1), values.get(2), values.get(3));
            },
            options -> List.of(options.size, options.r, options.g, options.b));

    private final float size;
    private final float r;
    private final float g;
    private final float b;

    public FireTachiFlameParticleOptions(float size, float r, float g, float b) {
        this.size = size;
        this.r = r;
        this.g = g;
        this.b = b;
    }

    public FireTachiFlameParticleOptions(float size, ColorRGB colour) {
        this(size, colour.getR(), colour.getG(), colour.getB());
    }

    public float getSize() {
        return size;
    }

    public float getR() {
        return r;
    }

    public float getG() {
        return g;
    }

    public float getB() {
        return b;
    }

    public Vector3f getColorVec3() {
        return new Vector3f(r, g, b);
    }

    @Override
    public ParticleType<?> m_6012_() {
        return FTParticles.FireTachiFlame.get();
    }

    @Override
    public void m_7711_(FriendlyByteBuf buf) {
        buf.writeFloat(size);
        buf.writeFloat(r);
        buf.writeFloat(g);
        buf.writeFloat(b);
    }

    /**
     * The type's registry name, then size, r, g and b to two places, as the /particle command
     * takes them.
     */
    @Override
    public String m_5942_() {
        return String.format(Locale.ROOT, "%s %.2f %.2f %.2f %.2f", ForgeRegistries.PARTICLE_TYPES.getKey(m_6012_()), size, r, g, b);
    }
}
