// Stand-in for Epic Fight's Animations (yesman.epicfight.gameasset): the few of Epic Fight's own
// animations the mod and host use, with plain timings (the clips are art that isn't shipped).
package yesman.epicfight.gameasset;

import net.minecraft.resources.ResourceLocation;

import yesman.epicfight.api.animation.AnimationManager.AnimationAccessor;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.animation.types.BasicAttackAnimation;
import yesman.epicfight.api.animation.types.DodgeAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;

/**
 * Only these six animations are declared in this stub, unlike Epic Fight's class, which declares
 * many more.
 */
public class Animations {
    /** What an idle animator plays: nothing. */
    public static final AnimationAccessor<StaticAnimation> EMPTY_ANIMATION = AnimationAccessor.create(name("empty"), accessor -> new StaticAnimation(0.0F, false, accessor, Armatures.BIPED));
    public static final AnimationAccessor<StaticAnimation> BIPED_IDLE = AnimationAccessor.create(name("biped/living/idle"), accessor -> new StaticAnimation(0.1F, true, accessor, Armatures.BIPED));
    public static final AnimationAccessor<StaticAnimation> BIPED_HOLD_TACHI = AnimationAccessor.create(name("biped/living/hold_tachi"), accessor -> new StaticAnimation(0.1F, true, accessor, Armatures.BIPED));
    public static final AnimationAccessor<BasicAttackAnimation> FIST_AUTO1 = AnimationAccessor.create(name("biped/combat/fist_auto1"), accessor -> new BasicAttackAnimation(0.08F, accessor, Armatures.BIPED,
            new AttackAnimation.Phase(0.0F, 0.1F, 0.25F, 0.4F, 0.6F, Armatures.BIPED.get().toolL, null)));
    public static final AnimationAccessor<BasicAttackAnimation> FIST_AUTO2 = AnimationAccessor.create(name("biped/combat/fist_auto2"), accessor -> new BasicAttackAnimation(0.08F, accessor, Armatures.BIPED,
            new AttackAnimation.Phase(0.0F, 0.1F, 0.25F, 0.4F, 0.6F, Armatures.BIPED.get().toolR, null)));
    public static final AnimationAccessor<DodgeAnimation> BIPED_STEP_BACKWARD = AnimationAccessor.create(name("biped/skill/step_backward"), accessor -> new DodgeAnimation(0.1F, 0.5F, accessor, Armatures.BIPED));

    private static ResourceLocation name(String path) {
        return new ResourceLocation("epicfight", path);
    }
}
