// Stand-in for Minecraft 1.20.1's Component (net.minecraft.network.chat): a piece of chat text, literal or translated, with a style.
package net.minecraft.network.chat;

public interface Component {
    /** translatable: text looked up by key in the language files when read. */
    static MutableComponent m_237115_(String key) {
        return MutableComponent.translatable(key);
    }

    /** literal */
    static MutableComponent m_237113_(String text) {
        return MutableComponent.literal(text);
    }

    /** The plain text (translated, for a translatable component). */
    String getString();

    /** getStyle */
    Style m_7383_();
}
