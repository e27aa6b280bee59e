// Stand-in for EFN's EFNTachiAnimations (com.hm.efn.gameasset.animations): plain tachi animations
// (the clips are art that isn't shipped); each hit lands from 0.15 to 0.3, recovers at 0.5 and
// ends at 0.75.
package com.hm.efn.gameasset.animations;

import net.minecraft.resources.ResourceLocation;

import yesman.epicfight.api.animation.AnimationManager.AnimationAccessor;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.animation.types.BasicAttackAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.gameasset.Armatures;

public class EFNTachiAnimations {
    public static final AnimationAccessor<StaticAnimation> NF_TACHI_IDLE = living("biped/living/nf_tachi_idle");
    public static final AnimationAccessor<StaticAnimation> NF_TACHI_WALK = living("biped/living/nf_tachi_walk");
    public static final AnimationAccessor<StaticAnimation> NF_TACHI_RUN = living("biped/living/nf_tachi_run");
    public static final AnimationAccessor<BasicAttackAnimation> NF_TACHI_AUTO1 = attack("biped/combat/nf_tachi_auto1");
    public static final AnimationAccessor<BasicAttackAnimation> NF_TACHI_AUTO2 = attack("biped/combat/nf_tachi_auto2");
    public static final AnimationAccessor<BasicAttackAnimation> NF_TACHI_AUTO3 = attack("biped/combat/nf_tachi_auto3");
    public static final AnimationAccessor<BasicAttackAnimation> NF_TACHI_AUTO4 = attack("biped/combat/nf_tachi_auto4");
    public static final AnimationAccessor<BasicAttackAnimation> NF_TACHI_AUTO5 = attack("biped/combat/nf_tachi_auto5");
    public static final AnimationAccessor<BasicAttackAnimation> NF_TACHI_DASH = attack("biped/combat/nf_tachi_dash");
    public static final AnimationAccessor<BasicAttackAnimation> NF_TACHI_AIRSLASH = attack("biped/combat/nf_tachi_airslash");

    private static AnimationAccessor<StaticAnimation> living(String path) {
        return AnimationAccessor.create(new ResourceLocation("efn", path), accessor -> new StaticAnimation(0.15F, true, accessor, Armatures.BIPED));
    }

    private static AnimationAccessor<BasicAttackAnimation> attack(String path) {
        return AnimationAccessor.create(new ResourceLocation("efn", path), accessor -> new BasicAttackAnimation(0.1F, accessor, Armatures.BIPED,
                new AttackAnimation.Phase(0.0F, 0.15F, 0.3F, 0.5F, 0.75F, Armatures.BIPED.get().toolR, null)));
    }
}
