// Stand-in for Epic Fight's ExtraDamageInstance (yesman.epicfight.world.damagesource): damage an
// attack adds on top of its own, worked out from the attacker, target and base damage.
package yesman.epicfight.world.damagesource;

import net.minecraft.world.entity.LivingEntity;

public class ExtraDamageInstance {
    /** Sweeping Edge adds half its level of the damage; the stand-in's items have no enchantments. */
    public static final ExtraDamage SWEEPING_EDGE_ENCHANTMENT = (attacker, target, baseDamage, params) -> baseDamage * 0.5F * sweepingLevel(attacker);

    private final ExtraDamage calculator;
    private final float[] params;

    public ExtraDamageInstance(ExtraDamage calculator, float... params) {
        this.calculator = calculator;
        this.params = params;
    }

    public float get(LivingEntity attacker, LivingEntity target, float baseDamage) {
        return calculator.extraDamage(attacker, target, baseDamage, params);
    }

    private static int sweepingLevel(LivingEntity attacker) {
        return 0;
    }

    @FunctionalInterface
    public interface ExtraDamage {
        float extraDamage(LivingEntity attacker, LivingEntity target, float baseDamage, float[] params);

        default ExtraDamageInstance create(float... params) {
            return new ExtraDamageInstance(this, params);
        }
    }
}
