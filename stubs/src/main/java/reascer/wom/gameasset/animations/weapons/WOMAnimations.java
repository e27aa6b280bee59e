// Stand-in helper for WOM's animation classes (reascer.wom.gameasset.animations.weapons): makes
// their plain animations (the clips are art that isn't shipped).
package reascer.wom.gameasset.animations.weapons;

import net.minecraft.resources.ResourceLocation;

import yesman.epicfight.api.animation.AnimationManager.AnimationAccessor;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.animation.types.BasicAttackAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.gameasset.Armatures;

final class WOMAnimations {
    static AnimationAccessor<StaticAnimation> living(String path) {
        return AnimationAccessor.create(new ResourceLocation("wom", path), accessor -> new StaticAnimation(0.15F, true, accessor, Armatures.BIPED));
    }

    /** One phase: a hit from 0.15 to 0.3, recovered at 0.5, over at 0.75. */
    static AnimationAccessor<BasicAttackAnimation> attack(String path) {
        return AnimationAccessor.create(new ResourceLocation("wom", path), accessor -> new BasicAttackAnimation(0.1F, accessor, Armatures.BIPED,
                new AttackAnimation.Phase(0.0F, 0.15F, 0.3F, 0.5F, 0.75F, Armatures.BIPED.get().toolR, null)));
    }
}
