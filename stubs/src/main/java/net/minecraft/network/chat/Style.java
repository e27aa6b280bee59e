// Stand-in for Minecraft 1.20.1's Style (net.minecraft.network.chat): an immutable text style; here colour and bold only.
package net.minecraft.network.chat;

import java.util.Objects;

public final class Style {
    /** EMPTY: no colour, bold unset. */
    public static final Style f_131099_ = new Style(null, null);

    private final Integer color;
    private final Boolean bold;

    private Style(Integer color, Boolean bold) {
        this.color = color;
        this.bold = bold;
    }

    /** withColor: a copy with this 0xRRGGBB colour. */
    public Style m_178520_(int rgb) {
        return new Style(rgb & 0xFFFFFF, this.bold);
    }

    /** withBold: a copy with bold set (null unsets it). */
    public Style m_131136_(Boolean bold) {
        return new Style(this.color, bold);
    }

    /** The 0xRRGGBB colour, or null when none is set. */
    public Integer getColorValue() {
        return this.color;
    }

    /** isBold */
    public boolean m_131154_() {
        return Boolean.TRUE.equals(this.bold);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Style other)) {
            return false;
        }
        return Objects.equals(this.color, other.color) && Objects.equals(this.bold, other.bold);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.color, this.bold);
    }

    @Override
    public String toString() {
        return "Style{color=" + (this.color == null ? "null" : String.format("#%06X", this.color)) + ", bold=" + this.bold + "}";
    }
}
