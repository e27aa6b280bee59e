// Stand-in for Minecraft 1.20.1's KeyMapping (net.minecraft.client): a named key whose pressed state is set by the host or a test.
package net.minecraft.client;

/** A named key binding. There is no keyboard: whoever drives the run presses and releases it with m_7249_. */
public class KeyMapping {
    private final String name;
    private final int keyCode;
    private final String category;
    private boolean isDown;
    private int clickCount;

    public KeyMapping(String name, int keyCode, String category) {
        this.name = name;
        this.keyCode = keyCode;
        this.category = category;
    }

    /** isDown */
    public boolean m_90857_() {
        return this.isDown;
    }

    /** consumeClick: true once for each press not yet consumed. */
    public boolean m_90859_() {
        if (this.clickCount == 0) {
            return false;
        }
        this.clickCount--;
        return true;
    }

    /** setDown; going down counts a click, as the keyboard handler does. */
    public void m_7249_(boolean down) {
        if (down && !this.isDown) {
            this.clickCount++;
        }
        this.isDown = down;
    }

    @Override
    public String toString() {
        return this.name + " (key " + this.keyCode + ", " + this.category + (this.isDown ? ", down)" : ")");
    }
}
