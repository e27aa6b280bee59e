// Stand-in for Minecraft 1.20.1's GuiGraphics (net.minecraft.client.gui): records what is drawn, where, and under which pose, instead of drawing.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    /**
     * One draw call. kind is "blit" or "text"; content is the texture location or the string.
     * For text, width/height are the font's width of the string and its line height; for a
     * blit, the size given. color is the text colour (0 for a blit). pose is a copy of the pose
     * matrix at the time of the call.
     */
    public record Drawn(String kind, String content, float x, float y, float width, float height, int color, boolean shadow, Matrix4f pose) {
    }

    /** Every draw call so far, in order. */
    public final List<Drawn> drawn = new ArrayList<>();
    private final PoseStack pose = new PoseStack();

    /** pose */
    public PoseStack m_280168_() {
        return this.pose;
    }

    /** blit: draws the (u, v, uWidth, vHeight) part of a texW x texH texture into the box at (x, y) of size w x h. */
    public void m_280411_(ResourceLocation texture, int x, int y, int width, int height, float u, float v, int uWidth, int vHeight, int textureWidth, int textureHeight) {
        if (textureWidth <= 0 || textureHeight <= 0) {
            throw new IllegalArgumentException("Texture size must be positive: " + textureWidth + "x" + textureHeight);
        }
        this.drawn.add(new Drawn("blit", texture.toString(), x, y, width, height, 0, false, new Matrix4f(this.pose.last())));
    }

    /** drawString: returns the x just past the text. */
    public int m_280056_(Font font, String text, int x, int y, int color, boolean dropShadow) {
        return drawString(font, text, (float) x, (float) y, color, dropShadow);
    }

    /** Forge's float-position drawString: returns the x just past the text, truncated to an int. */
    public int drawString(Font font, String text, float x, float y, int color, boolean dropShadow) {
        int width = font.m_92895_(text);
        this.drawn.add(new Drawn("text", text, x, y, width, font.f_92710_, color, dropShadow, new Matrix4f(this.pose.last())));
        return (int) (x + width);
    }
}
