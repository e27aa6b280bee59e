// Stand-in for Minecraft 1.20.1's EntityRendererProvider (net.minecraft.client.renderer.entity): makes an entity type's renderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    /** create */
    EntityRenderer<T> m_174009_(Context context);

    /** What a renderer is made with; the stand-in renderers need nothing from it. */
    class Context {
    }
}
