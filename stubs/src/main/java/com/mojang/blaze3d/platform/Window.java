// Stand-in for Minecraft 1.20.1's Window (com.mojang.blaze3d.platform): a fixed window size and GUI scale, no real window.
package com.mojang.blaze3d.platform;

public class Window {
    private final int width;
    private final int height;
    private final double guiScale;

    public Window(int width, int height, double guiScale) {
        if (width <= 0 || height <= 0) {
            throw new IllegalArgumentException("Window size must be positive: " + width + "x" + height);
        }
        if (!(guiScale > 0)) {
            throw new IllegalArgumentException("GUI scale must be positive: " + guiScale);
        }
        this.width = width;
        this.height = height;
        this.guiScale = guiScale;
    }

    /** getGuiScaledWidth: the width in GUI pixels, rounded up. */
    public int m_85445_() {
        return (int) Math.ceil(this.width / this.guiScale);
    }

    /** getGuiScaledHeight: the height in GUI pixels, rounded up. */
    public int m_85446_() {
        return (int) Math.ceil(this.height / this.guiScale);
    }
}
