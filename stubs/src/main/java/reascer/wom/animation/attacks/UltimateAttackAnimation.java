// Stand-in for WOM's UltimateAttackAnimation (reascer.wom.animation.attacks): a finishing attack of one phase.
package reascer.wom.animation.attacks;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.collider.Collider;
import yesman.epicfight.api.model.Armature;

public class UltimateAttackAnimation extends AttackAnimation {
    /** antic, contact and recovery times. */
    public UltimateAttackAnimation(float transitionTime, float antic, float contact, float recovery, Collider collider, Joint colliderJoint,
                                   AnimationManager.AnimationAccessor<? extends StaticAnimation> accessor, AssetAccessor<? extends Armature> armature) {
        super(transitionTime, accessor, armature, new Phase(0.0F, antic, contact, recovery, Float.MAX_VALUE, colliderJoint, collider));
    }
}
