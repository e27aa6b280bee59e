// Stand-in for Minecraft 1.20.1's KeyMapping (net.minecraft.client): a named key whose pressed state is set by the host or a test.
package net.minecraft.client;

/** A named key binding. There is no keyboard: whoever drives the run presses and releases it with m_7249_. */
public class KeyMapping {
    private final String name;
    private final int keyCode;
    private final String category;
    private boolean isDown;

    public KeyMapping(String name, int keyCode, String category) {
        this.name = name;
        this.keyCode = keyCode;
        this.category = category;
    }

    /** isDown */
    public boolean m_90857_() {
        return this.isDown;
    }

    /** setDown */
    public void m_7249_(boolean down) {
        this.isDown = down;
    }

    @Override
    public String toString() {
        return this.name + " (key " + this.keyCode + ", " + this.category + (this.isDown ? ", down)" : ")");
    }
}
