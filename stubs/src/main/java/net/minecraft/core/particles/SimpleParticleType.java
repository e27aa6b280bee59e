// Stand-in for Minecraft 1.20.1's SimpleParticleType (net.minecraft.core.particles): written from the mod's callers.
package net.minecraft.core.particles;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.brigadier.StringReader;
import com.mojang.serialization.Codec;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;

/** A particle type without settings: the type is its own options. */
public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
    private static final ParticleOptions.Deserializer<SimpleParticleType> DESERIALIZER = new ParticleOptions.Deserializer<>() {
        @Override
        public SimpleParticleType m_5739_(ParticleType<SimpleParticleType> type, StringReader reader) {
            return (SimpleParticleType) type;
        }

        @Override
        public SimpleParticleType m_6507_(ParticleType<SimpleParticleType> type, FriendlyByteBuf buf) {
            return (SimpleParticleType) type;
        }
    };

    private final Codec<SimpleParticleType> codec = new Codec<>() {
        @Override
        public JsonElement encode(SimpleParticleType value) {
            return new JsonObject();
        }

        @Override
        public SimpleParticleType decode(JsonElement json) {
            if (!json.isJsonObject()) {
                throw new IllegalArgumentException("Not a JSON object: " + json);
            }
            return SimpleParticleType.this;
        }
    };

    public SimpleParticleType(boolean overrideLimiter) {
        super(overrideLimiter, DESERIALIZER);
    }

    @Override
    public SimpleParticleType m_6012_() {
        return this;
    }

    @Override
    public void m_7711_(FriendlyByteBuf buf) {
        // No settings to write: the type id already sent is the whole particle.
    }

    @Override
    public String m_5942_() {
        return BuiltInRegistries.f_257034_.getKey(this).toString();
    }

    @Override
    public Codec<SimpleParticleType> m_7652_() {
        return codec;
    }
}
