// Stand-in for Epic Fight's ValueModifier (yesman.epicfight.api.utils.math): written from the mod's callers.
package yesman.epicfight.api.utils.math;

import java.util.List;

/** A change applied to a float value (damage, impact, max strikes, ...). */
public interface ValueModifier {
    /** The value after this modifier is applied to base. */
    float getResult(float base);

    /** A modifier that multiplies the value by ratio. */
    static ValueModifier multiplier(float ratio) {
        return new Multiplier(ratio);
    }

    /** A modifier that replaces the value with value. */
    static ValueModifier setter(float value) {
        return new Setter(value);
    }

    /** Applies the modifiers to base in list order. */
    static float apply(float base, List<ValueModifier> modifiers) {
        float result = base;
        for (ValueModifier modifier : modifiers) {
            result = modifier.getResult(result);
        }
        return result;
    }

    /** base * ratio. */
    class Multiplier implements ValueModifier {
        private final float ratio;

        public Multiplier(float ratio) {
            this.ratio = ratio;
        }

        @Override
        public float getResult(float base) {
            return base * this.ratio;
        }

        @Override
        public String toString() {
            return "Multiplier(" + this.ratio + ")";
        }
    }

    /** Always value, whatever the base. */
    class Setter implements ValueModifier {
        private final float value;

        public Setter(float value) {
            this.value = value;
        }

        @Override
        public float getResult(float base) {
            return this.value;
        }

        @Override
        public String toString() {
            return "Setter(" + this.value + ")";
        }
    }
}
