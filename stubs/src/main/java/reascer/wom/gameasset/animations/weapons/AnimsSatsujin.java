// Stand-in for WOM's AnimsSatsujin (reascer.wom.gameasset.animations.weapons).
package reascer.wom.gameasset.animations.weapons;

import yesman.epicfight.api.animation.AnimationManager.AnimationAccessor;
import yesman.epicfight.api.animation.types.StaticAnimation;

public class AnimsSatsujin {
    public static final AnimationAccessor<StaticAnimation> SATSUJIN_GUARD = WOMAnimations.living("biped/skill/satsujin_guard");
    public static final AnimationAccessor<StaticAnimation> SATSUJIN_WALK = WOMAnimations.living("biped/living/satsujin_walk");
    public static final AnimationAccessor<StaticAnimation> SATSUJIN_RUN = WOMAnimations.living("biped/living/satsujin_run");
    public static final AnimationAccessor<StaticAnimation> SATSUJIN_SHEATHED_IDLE = WOMAnimations.living("biped/living/satsujin_sheathed_idle");
    public static final AnimationAccessor<StaticAnimation> SATSUJIN_SHEATHED_RUN = WOMAnimations.living("biped/living/satsujin_sheathed_run");
}
