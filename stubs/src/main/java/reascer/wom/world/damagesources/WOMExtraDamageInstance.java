// Stand-in for WOM's WOMExtraDamageInstance (reascer.wom.world.damagesources).
package reascer.wom.world.damagesources;

import yesman.epicfight.world.damagesource.ExtraDamageInstance;

public class WOMExtraDamageInstance {
    /** The given share of the target's current health. */
    public static final ExtraDamageInstance.ExtraDamage WOM_TARGET_CURRENT_HEALTH = (attacker, target, baseDamage, params) -> target.m_21223_() * params[0];
}
