// Stand-in for WOM's BasicMultipleAttackAnimation (reascer.wom.animation.attacks): a combo hit of one or more phases.
package reascer.wom.animation.attacks;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.api.animation.types.BasicAttackAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.collider.Collider;
import yesman.epicfight.api.model.Armature;

public class BasicMultipleAttackAnimation extends BasicAttackAnimation {
    public BasicMultipleAttackAnimation(float transitionTime, float antic, float contact, float recovery, Collider collider, Joint colliderJoint,
                                        AnimationManager.AnimationAccessor<? extends StaticAnimation> accessor, AssetAccessor<? extends Armature> armature) {
        super(transitionTime, antic, contact, recovery, collider, colliderJoint, accessor, armature);
    }

    public BasicMultipleAttackAnimation(float transitionTime, AnimationManager.AnimationAccessor<? extends StaticAnimation> accessor, AssetAccessor<? extends Armature> armature, Phase... phases) {
        super(transitionTime, accessor, armature, phases);
    }
}
