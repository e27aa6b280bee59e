// Stand-in for Minecraft 1.20.1's Font (net.minecraft.client.gui): a plain monospace font, 6 px per character and 9 px per line (the real font has per-glyph widths).
package net.minecraft.client.gui;

public class Font {
    private static final int CHAR_WIDTH = 6;

    /** lineHeight */
    public final int f_92710_ = 9;

    /** width: 6 px per character (code point). */
    public int m_92895_(String text) {
        return text.codePointCount(0, text.length()) * CHAR_WIDTH;
    }
}
