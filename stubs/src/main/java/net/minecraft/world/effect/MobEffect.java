// Stand-in for Minecraft 1.20.1's MobEffect (net.minecraft.world.effect).
package net.minecraft.world.effect;

public class MobEffect {
    private final String name;
    private final int color;

    /**
     * Takes a name where Minecraft's takes an effect category.
     */
    public MobEffect(String name, int color) {
        this.name = name;
        this.color = color;
    }

    @Override
    public String toString() {
        return name;
    }
}
