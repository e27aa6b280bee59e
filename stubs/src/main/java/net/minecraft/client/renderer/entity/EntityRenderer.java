// Stand-in for Minecraft 1.20.1's EntityRenderer (net.minecraft.client.renderer.entity): an entity type's renderer; here only its texture.
package net.minecraft.client.renderer.entity;

import java.util.Objects;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    protected EntityRenderer(EntityRendererProvider.Context context) {
        Objects.requireNonNull(context, "An entity renderer is made with a context");
    }

    /** getTextureLocation */
    public abstract ResourceLocation m_5478_(T entity);
}
