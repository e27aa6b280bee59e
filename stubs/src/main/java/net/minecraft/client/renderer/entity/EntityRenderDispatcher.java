// Stand-in for Minecraft 1.20.1's EntityRenderDispatcher (net.minecraft.client.renderer.entity): holds the renderer of each entity type.
package net.minecraft.client.renderer.entity;

import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityRenderDispatcher {
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new IdentityHashMap<>();

    /** Sets the renderer of an entity type (the host makes them from the RegisterRenderers event). */
    public void register(EntityType<?> type, EntityRenderer<?> renderer) {
        if (type == null || renderer == null) {
            throw new IllegalArgumentException("Entity type and renderer must both be given");
        }
        this.renderers.put(type, renderer);
    }

    /** The renderer of the entity's type, or null when that type has none. */
    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> getRenderer(T entity) {
        return (EntityRenderer<? super T>) this.renderers.get(entity.m_6095_());
    }
}
