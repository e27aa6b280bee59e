// Stand-in for Minecraft 1.20.1's LocalPlayer (net.minecraft.client.player): the player this client controls.
package net.minecraft.client.player;

import net.minecraft.client.Options;
import net.minecraft.client.multiplayer.ClientLevel;

public class LocalPlayer extends AbstractClientPlayer {
    /** input */
    public Input f_108618_;
    private final Options options;

    public LocalPlayer(ClientLevel level, String name, Options options) {
        super(level, name);
        this.f_108618_ = new Input(options);
        this.options = options;
    }

    /** isSprinting: while the sprint key mapping is down. */
    @Override
    public boolean m_20142_() {
        return options.f_92091_.m_90857_();
    }
}
