// Stand-in for Mojang DataFixerUpper's Codec (com.mojang.serialization): written from the mod's callers.
// The real DFU codec works through DynamicOps over any format; this one encodes to and decodes from gson JSON only.
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

public interface Codec<A> {
    Codec<Float> FLOAT = new Codec<>() {
        @Override
        public JsonElement encode(Float value) {
            return new JsonPrimitive(value);
        }

        @Override
        public Float decode(JsonElement json) {
            // Bad input throws IllegalArgumentException here, whereas DataFixerUpper's codecs
            // report a decoding failure as an error DataResult instead of throwing.
            if (!json.isJsonPrimitive() || !json.getAsJsonPrimitive().isNumber()) {
                throw new IllegalArgumentException("Not a number: " + json);
            }
            return json.getAsFloat();
        }
    };

    Codec<Integer> INT = new Codec<>() {
        @Override
        public JsonElement encode(Integer value) {
            return new JsonPrimitive(value);
        }

        @Override
        public Integer decode(JsonElement json) {
            if (!json.isJsonPrimitive() || !json.getAsJsonPrimitive().isNumber()) {
                throw new IllegalArgumentException("Not a number: " + json);
            }
            return json.getAsNumber().intValue();
        }
    };

    JsonElement encode(A value);

    A decode(JsonElement json);

    default <B> Codec<B> xmap(Function<A, B> to, Function<B, A> from) {
        Codec<A> self = this;
        return new Codec<>() {
            @Override
            public JsonElement encode(B value) {
                return self.encode(from.apply(value));
            }

            @Override
            public B decode(JsonElement json) {
                return to.apply(self.decode(json));
            }
        };
    }

    default Codec<List<A>> listOf() {
        Codec<A> self = this;
        return new Codec<>() {
            @Override
            public JsonElement encode(List<A> values) {
                JsonArray array = new JsonArray();
                for (A value : values) {
                    array.add(self.encode(value));
                }
                return array;
            }

            @Override
            public List<A> decode(JsonElement json) {
                if (!json.isJsonArray()) {
                    throw new IllegalArgumentException("Not a list: " + json);
                }
                List<A> values = new ArrayList<>();
                for (JsonElement element : json.getAsJsonArray()) {
                    values.add(self.decode(element));
                }
                return values;
            }
        };
    }
}
