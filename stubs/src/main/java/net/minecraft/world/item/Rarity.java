// Stand-in for Minecraft 1.20.1's Rarity with Forge's create (net.minecraft.world.item): a name
// and the style it gives item names.
package net.minecraft.world.item;

import java.util.function.UnaryOperator;

import net.minecraft.network.chat.Style;

/**
 * A final class, not the game's enum: no ordinal, values() or switch, and create returns a new
 * instance each call.
 */
public final class Rarity {
    public static final Rarity COMMON = new Rarity("COMMON", style -> style.m_178520_(0xFFFFFF));
    public static final Rarity UNCOMMON = new Rarity("UNCOMMON", style -> style.m_178520_(0xFFFF55));
    public static final Rarity RARE = new Rarity("RARE", style -> style.m_178520_(0x55FFFF));
    public static final Rarity EPIC = new Rarity("EPIC", style -> style.m_178520_(0xFF55FF));

    private final String name;
    private final UnaryOperator<Style> styleModifier;

    private Rarity(String name, UnaryOperator<Style> styleModifier) {
        this.name = name;
        this.styleModifier = styleModifier;
    }

    public static Rarity create(String name, UnaryOperator<Style> styleModifier) {
        return new Rarity(name, styleModifier);
    }

    public UnaryOperator<Style> getStyleModifier() {
        return styleModifier;
    }

    public String name() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
