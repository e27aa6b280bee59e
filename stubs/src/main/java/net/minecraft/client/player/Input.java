// Stand-in for Minecraft 1.20.1's Input (net.minecraft.client.player): the local player's movement input. The game's KeyboardInput subclass is merged in here: tick reads the option key mappings.
package net.minecraft.client.player;

import net.minecraft.client.Options;

public class Input {
    /** leftImpulse: +1 left, -1 right. */
    public float f_108566_;
    /** forwardImpulse: +1 forward, -1 back. */
    public float f_108567_;
    /** up */
    public boolean f_108568_;
    /** down */
    public boolean f_108569_;
    /** left */
    public boolean f_108570_;
    /** right */
    public boolean f_108571_;
    /** jumping */
    public boolean f_108572_;
    /** shiftKeyDown */
    public boolean f_108573_;

    private final Options options;

    public Input(Options options) {
        this.options = options;
    }

    /** tick: reads the movement keys; while moving slowly both impulses are scaled by the sneak factor. */
    public void m_214106_(boolean isMovingSlowly, float sneakFactor) {
        this.f_108568_ = this.options.f_92085_.m_90857_();
        this.f_108569_ = this.options.f_92087_.m_90857_();
        this.f_108570_ = this.options.f_92086_.m_90857_();
        this.f_108571_ = this.options.f_92088_.m_90857_();
        this.f_108567_ = impulse(this.f_108568_, this.f_108569_);
        this.f_108566_ = impulse(this.f_108570_, this.f_108571_);
        this.f_108572_ = this.options.f_92089_.m_90857_();
        this.f_108573_ = this.options.f_92090_.m_90857_();
        if (isMovingSlowly) {
            this.f_108566_ *= sneakFactor;
            this.f_108567_ *= sneakFactor;
        }
    }

    private static float impulse(boolean positive, boolean negative) {
        if (positive == negative) {
            return 0.0F;
        }
        return positive ? 1.0F : -1.0F;
    }
}
