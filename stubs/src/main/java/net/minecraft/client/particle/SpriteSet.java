// Stand-in for Minecraft 1.20.1's SpriteSet (net.minecraft.client.particle): the sprites listed in a particle's definition file.
package net.minecraft.client.particle;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.RandomSource;

public interface SpriteSet {
    /** get: the sprite for this point of the particle's life, first to last. */
    TextureAtlasSprite m_5819_(int age, int lifetime);

    /** get: a random sprite. */
    TextureAtlasSprite m_213979_(RandomSource random);
}
