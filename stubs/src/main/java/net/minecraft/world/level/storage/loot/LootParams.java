// Stand-in for Minecraft 1.20.1's LootParams (net.minecraft.world.level.storage.loot): the values a loot roll sees.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

public class LootParams {
    private final ServerLevel level;
    private final Map<LootContextParam<?>, Object> params;

    private LootParams(ServerLevel level, Map<LootContextParam<?>, Object> params) {
        this.level = level;
        this.params = params;
    }

    /** getParameter */
    @SuppressWarnings("unchecked")
    public <T> T m_165124_(LootContextParam<T> param) {
        // A parameter that was never set gives null in this stub, unlike Minecraft, whose
        // getParameter throws NoSuchElementException.
        return (T) params.get(param);
    }

    public static class Builder {
        private final ServerLevel level;
        private final Map<LootContextParam<?>, Object> params = new HashMap<>();

        public Builder(ServerLevel level) {
            this.level = level;
        }

        /** withParameter */
        public <T> Builder m_287286_(LootContextParam<T> param, T value) {
            params.put(param, value);
            return this;
        }

        /** create: every required parameter must be there, and none outside the set. */
        public LootParams m_287235_(LootContextParamSet set) {
            for (LootContextParam<?> param : set.required()) {
                if (!params.containsKey(param)) throw new IllegalArgumentException("Missing required parameter " + param.name());
            }
            for (LootContextParam<?> param : params.keySet()) {
                if (!set.allowed().contains(param)) throw new IllegalArgumentException("Parameter not allowed in this set: " + param.name());
            }
            return new LootParams(level, new HashMap<>(params));
        }
    }
}
