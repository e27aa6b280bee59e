// Stand-in for Minecraft 1.20.1's MutableComponent (net.minecraft.network.chat): a literal or translatable text whose style can be changed; no siblings or arguments.
package net.minecraft.network.chat;

import java.util.function.UnaryOperator;

import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String translationKey;
    private final String literalText;
    private Style style = Style.f_131099_;

    private MutableComponent(String translationKey, String literalText) {
        this.translationKey = translationKey;
        this.literalText = literalText;
    }

    static MutableComponent translatable(String key) {
        if (key == null) {
            throw new IllegalArgumentException("No translation key");
        }
        return new MutableComponent(key, null);
    }

    static MutableComponent literal(String text) {
        if (text == null) {
            throw new IllegalArgumentException("No literal text");
        }
        return new MutableComponent(null, text);
    }

    @Override
    public String getString() {
        return this.translationKey != null ? Language.m_128107_().m_6834_(this.translationKey) : this.literalText;
    }

    @Override
    public Style m_7383_() {
        return this.style;
    }

    /** setStyle */
    public MutableComponent m_130948_(Style style) {
        // A null style throws here; vanilla setStyle just stores whatever it is given.
        if (style == null) {
            throw new IllegalArgumentException("No style");
        }
        this.style = style;
        return this;
    }

    /** withStyle: replaces the style with the operator's result for the current one. */
    public MutableComponent m_130938_(UnaryOperator<Style> modifier) {
        return this.m_130948_(modifier.apply(this.style));
    }

    @Override
    public String toString() {
        String contents = this.translationKey != null ? "translation{key='" + this.translationKey + "'}" : "literal{" + this.literalText + "}";
        return contents + " " + this.style;
    }
}
