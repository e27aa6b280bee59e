// Stand-in for Epic Fight's PlayerEventListener (yesman.epicfight.world.entity.eventlistener): a
// player's listeners by event type and UUID.
package yesman.epicfight.world.entity.eventlistener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

public class PlayerEventListener {
    private final PlayerPatch<?> playerpatch;
    private final Map<EventType<?>, Map<UUID, Consumer<?>>> listeners = new HashMap<>();

    public PlayerEventListener(PlayerPatch<?> playerpatch) {
        this.playerpatch = playerpatch;
    }

    /** One listener per type and UUID: adding again replaces it. */
    public <T extends PlayerEvent<?>> void addEventListener(EventType<T> type, UUID uuid, Consumer<T> listener) {
        listeners.computeIfAbsent(type, t -> new LinkedHashMap<>()).put(uuid, listener);
    }

    public void removeListener(EventType<?> type, UUID uuid) {
        Map<UUID, Consumer<?>> byId = listeners.get(type);
        if (byId != null) byId.remove(uuid);
    }

    public boolean hasListener(EventType<?> type, UUID uuid) {
        Map<UUID, Consumer<?>> byId = listeners.get(type);
        return byId != null && byId.containsKey(uuid);
    }

    /** Calls every listener of the type; true when one canceled the event. */
    @SuppressWarnings("unchecked")
    public <T extends PlayerEvent<?>> boolean triggerEvents(EventType<T> type, T event) {
        Map<UUID, Consumer<?>> byId = listeners.get(type);
        if (byId != null) {
            // Listeners run in the order their UUIDs were first added, because putting an existing
            // key into a LinkedHashMap keeps its place. Epic Fight's listener instead orders them
            // by a priority given when they are added.
            List<Consumer<?>> copy = new ArrayList<>(byId.values());
            for (Consumer<?> listener : copy) {
                ((Consumer<T>) listener).accept(event);
            }
        }
        return event.isCanceled();
    }

    public PlayerPatch<?> getPlayerPatch() {
        return playerpatch;
    }

    public static final class EventType<T extends PlayerEvent<?>> {
        public static final EventType<TakeDamageEvent.Attack> TAKE_DAMAGE_EVENT_ATTACK = new EventType<>("take_damage_event_attack");
        public static final EventType<ModifyBaseDamageEvent<PlayerPatch<?>>> MODIFY_DAMAGE_EVENT = new EventType<>("modify_damage_event");
        public static final EventType<ModifyAttackSpeedEvent> MODIFY_ATTACK_SPEED_EVENT = new EventType<>("modify_attack_speed_event");
        public static final EventType<AnimationBeginEvent> ANIMATION_BEGIN_EVENT = new EventType<>("animation_begin_event");
        public static final EventType<AnimationEndEvent> ANIMATION_END_EVENT = new EventType<>("animation_end_event");
        public static final EventType<DealDamageEvent.Damage> DEAL_DAMAGE_EVENT_DAMAGE = new EventType<>("deal_damage_event_damage");
        public static final EventType<RightClickItemEvent<ServerPlayerPatch>> SERVER_ITEM_USE_EVENT = new EventType<>("server_item_use_event");

        private final String name;

        private EventType(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
