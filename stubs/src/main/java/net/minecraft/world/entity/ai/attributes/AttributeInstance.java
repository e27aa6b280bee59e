// Stand-in for Minecraft 1.20.1's AttributeInstance (net.minecraft.world.entity.ai.attributes): a
// base value and the modifiers of the owner's held items.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collection;
import java.util.function.Supplier;

public class AttributeInstance {
    private final Attribute attribute;
    private final Supplier<Collection<AttributeModifier>> modifiers;
    private double baseValue;

    public AttributeInstance(Attribute attribute, double baseValue, Supplier<Collection<AttributeModifier>> modifiers) {
        this.attribute = attribute;
        this.baseValue = baseValue;
        this.modifiers = modifiers;
    }

    /** getBaseValue */
    public double m_22115_() {
        return baseValue;
    }

    /** setBaseValue */
    public void m_22100_(double baseValue) {
        this.baseValue = baseValue;
    }

    /** getModifiers */
    public Collection<AttributeModifier> m_22122_() {
        // Modifiers come from the owner's held items on each call; none can be added to the
        // instance, unlike the game's.
        return modifiers.get();
    }

    /** getValue: additions, then multiples of the base, then multiples of the total. */
    public double m_22135_() {
        Collection<AttributeModifier> all = m_22122_();
        double base = baseValue;
        for (AttributeModifier modifier : all) {
            if (modifier.m_22217_() == AttributeModifier.Operation.ADDITION) base += modifier.m_22218_();
        }
        double value = base;
        for (AttributeModifier modifier : all) {
            if (modifier.m_22217_() == AttributeModifier.Operation.MULTIPLY_BASE) value += base * modifier.m_22218_();
        }
        for (AttributeModifier modifier : all) {
            if (modifier.m_22217_() == AttributeModifier.Operation.MULTIPLY_TOTAL) value *= 1.0 + modifier.m_22218_();
        }
        return attribute.m_6740_(value);
    }
}
