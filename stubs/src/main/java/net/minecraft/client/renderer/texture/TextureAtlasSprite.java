// Stand-in for Minecraft 1.20.1's TextureAtlasSprite (net.minecraft.client.renderer.texture): a sprite known only by its name; no texture is loaded.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlasSprite {
    private final ResourceLocation name;

    public TextureAtlasSprite(ResourceLocation name) {
        if (name == null) {
            throw new IllegalArgumentException("A sprite needs a name");
        }
        this.name = name;
    }

    /** The sprite's location in the atlas, e.g. ft:particle/firetachi_flame. */
    public ResourceLocation getName() {
        return this.name;
    }

    @Override
    public String toString() {
        return "TextureAtlasSprite[" + this.name + "]";
    }
}
