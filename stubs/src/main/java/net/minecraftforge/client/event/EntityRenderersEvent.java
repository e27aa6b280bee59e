// Stand-in for Forge 1.20.1's EntityRenderersEvent (net.minecraftforge.client.event): the client mod-bus events about entity renderers; here the renderer registration.
package net.minecraftforge.client.event;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public abstract class EntityRenderersEvent extends Event {
    /** Collects the renderer provider of each entity type; the host reads them with getRenderers. */
    public static class RegisterRenderers extends EntityRenderersEvent implements IModBusEvent {
        private final Map<EntityType<?>, EntityRendererProvider<?>> renderers = new LinkedHashMap<>();

        /** A later registration for the same type replaces the earlier one. */
        public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> entityType, EntityRendererProvider<T> provider) {
            if (entityType == null || provider == null) {
                throw new IllegalArgumentException("Entity type and renderer provider must both be given");
            }
            this.renderers.put(entityType, provider);
        }

        /** The registered providers, in registration order (a read-only view). */
        public Map<EntityType<?>, EntityRendererProvider<?>> getRenderers() {
            return Collections.unmodifiableMap(this.renderers);
        }
    }
}
