// Stand-in for Minecraft 1.20.1's Options (net.minecraft.client): the movement key mappings, with their default keys.
package net.minecraft.client;

/** Game settings; here only the movement keys, which a run presses with KeyMapping.m_7249_. */
public class Options {
    private static final String MOVEMENT = "key.categories.movement";

    /** keyUp (W) */
    public final KeyMapping f_92085_ = new KeyMapping("key.forward", 87, MOVEMENT);
    /** keyLeft (A) */
    public final KeyMapping f_92086_ = new KeyMapping("key.left", 65, MOVEMENT);
    /** keyDown (S) */
    public final KeyMapping f_92087_ = new KeyMapping("key.back", 83, MOVEMENT);
    /** keyRight (D) */
    public final KeyMapping f_92088_ = new KeyMapping("key.right", 68, MOVEMENT);
    /** keyJump (space) */
    public final KeyMapping f_92089_ = new KeyMapping("key.jump", 32, MOVEMENT);
    /** keyShift (left shift) */
    public final KeyMapping f_92090_ = new KeyMapping("key.sneak", 340, MOVEMENT);
    /** keySprint (left control) */
    public final KeyMapping f_92091_ = new KeyMapping("key.sprint", 341, MOVEMENT);
}
