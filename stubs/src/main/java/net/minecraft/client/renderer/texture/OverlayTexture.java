// Stand-in for Minecraft 1.20.1's OverlayTexture (net.minecraft.client.renderer.texture): only the packed overlay coordinates.
package net.minecraft.client.renderer.texture;

public final class OverlayTexture {
    /** NO_OVERLAY: overlay coordinates (0, 10), the untinted row. */
    public static final int f_118083_ = m_118093_(0, 10);

    private OverlayTexture() {
    }

    /** pack: u in the low 16 bits, v in the high 16 bits. */
    public static int m_118093_(int u, int v) {
        return u | v << 16;
    }
}
