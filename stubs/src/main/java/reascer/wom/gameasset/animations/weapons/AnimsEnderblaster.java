// Stand-in for WOM's AnimsEnderblaster (reascer.wom.gameasset.animations.weapons).
package reascer.wom.gameasset.animations.weapons;

import yesman.epicfight.api.animation.AnimationManager.AnimationAccessor;
import yesman.epicfight.api.animation.types.BasicAttackAnimation;

public class AnimsEnderblaster {
    public static final AnimationAccessor<BasicAttackAnimation> ENDERBLASTER_TWOHAND_TISHNAW = WOMAnimations.attack("biped/combat/enderblaster_twohand_tishnaw");
}
