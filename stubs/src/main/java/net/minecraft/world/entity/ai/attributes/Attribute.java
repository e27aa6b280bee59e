// Stand-in for Minecraft 1.20.1's Attribute (net.minecraft.world.entity.ai.attributes): a ranged value kind.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    private final String descriptionId;
    private final double defaultValue, min, max;

    public Attribute(String descriptionId, double defaultValue, double min, double max) {
        this.descriptionId = descriptionId;
        this.defaultValue = defaultValue;
        this.min = min;
        this.max = max;
    }

    /** sanitizeValue */
    public double m_6740_(double value) {
        // Clamps as RangedAttribute does; the game's plain Attribute leaves values unchanged.
        return Double.isNaN(value) ? min : Math.max(min, Math.min(max, value));
    }

    @Override
    public String toString() {
        return descriptionId;
    }
}
