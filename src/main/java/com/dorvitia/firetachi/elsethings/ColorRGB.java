package com.dorvitia.firetachi.elsethings;

/**
 * A colour with r, g and b each in 0..1.
 */
public class ColorRGB {
    private final float r;
    private final float g;
    private final float b;

    public ColorRGB(float r, float g, float b) {
        this.r = r;
        this.g = g;
        this.b = b;
    }

    /**
     * A fully saturated colour of lightness 0.5 whose hue is t * 360 degrees, so 0 and 1 are both
     * red, 1/3 is green and 2/3 is blue. t is clamped to 0..1.
     */
    public static ColorRGB getGradientColorHSL(float t) {
        float hue = Math.max(0.0F, Math.min(1.0F, t)) * 360.0F;
        return hslToRgb(hue, 1.0F, 0.5F);
    }

    private static ColorRGB hslToRgb(float hue, float saturation, float lightness) {
        return new ColorRGB(hslChannel(0, hue, saturation, lightness),
                hslChannel(8, hue, saturation, lightness),
                hslChannel(4, hue, saturation, lightness));
    }

    /**
     * One channel of the HSL to RGB conversion; n is 0 for red, 8 for green and 4 for blue. Each
     * channel is a trapezoid over the hue circle (in twelve 30-degree steps) scaled by the chroma.
     */
    private static float hslChannel(int n, float hue, float saturation, float lightness) {
        float k = (n + hue / 30.0F) % 12.0F;
        float a = saturation * Math.min(lightness, 1.0F - lightness);
        return lightness - a * Math.max(-1.0F, Math.min(Math.min(k - 3.0F, 9.0F - k), 1.0F));
    }

    public float getR() {
        return r;
    }

    public float getG() {
        return g;
    }

    public float getB() {
        return b;
    }
}
