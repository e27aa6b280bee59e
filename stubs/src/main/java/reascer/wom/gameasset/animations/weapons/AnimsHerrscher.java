// Stand-in for WOM's AnimsHerrscher (reascer.wom.gameasset.animations.weapons).
package reascer.wom.gameasset.animations.weapons;

import yesman.epicfight.api.animation.AnimationManager.AnimationAccessor;
import yesman.epicfight.api.animation.types.BasicAttackAnimation;

public class AnimsHerrscher {
    public static final AnimationAccessor<BasicAttackAnimation> GESETZ_AUTO_1 = WOMAnimations.attack("biped/combat/gesetz_auto_1");
}
