// Stand-in for Minecraft 1.20.1's MusicManager (net.minecraft.client.sounds): keeps which music is playing; no sound is made.
package net.minecraft.client.sounds;

public class MusicManager {
    private String current;

    /** startPlaying: the named music becomes the current one. */
    public void m_120184_(String musicName) {
        if (musicName == null) {
            throw new IllegalArgumentException("No music name");
        }
        this.current = musicName;
    }

    /** stopPlaying: stops the current music, if any. */
    public void m_120186_() {
        this.current = null;
    }

}
