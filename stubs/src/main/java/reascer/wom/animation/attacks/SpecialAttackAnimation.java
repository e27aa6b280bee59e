// Stand-in for WOM's SpecialAttackAnimation (reascer.wom.animation.attacks): a skill's attack.
package reascer.wom.animation.attacks;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.collider.Collider;
import yesman.epicfight.api.model.Armature;

public class SpecialAttackAnimation extends AttackAnimation {
    public SpecialAttackAnimation(float transitionTime, float antic, float preDelay, float contact, float recovery, Collider collider, Joint colliderJoint,
                                  AnimationManager.AnimationAccessor<? extends StaticAnimation> accessor, AssetAccessor<? extends Armature> armature) {
        super(transitionTime, antic, preDelay, contact, recovery, collider, colliderJoint, accessor, armature);
    }
}
