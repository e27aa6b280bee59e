// Stand-in for Epic Fight's BasicAttackAnimation (yesman.epicfight.api.animation.types): a combo hit.
package yesman.epicfight.api.animation.types;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.collider.Collider;
import yesman.epicfight.api.model.Armature;

public class BasicAttackAnimation extends AttackAnimation {
    /** One phase: antic, contact and recovery times. */
    public BasicAttackAnimation(float transitionTime, float antic, float contact, float recovery, Collider collider, Joint colliderJoint,
                                AnimationManager.AnimationAccessor<? extends StaticAnimation> accessor, AssetAccessor<? extends Armature> armature) {
        this(transitionTime, accessor, armature, new Phase(0.0F, antic, contact, recovery, Float.MAX_VALUE, colliderJoint, collider));
    }

    public BasicAttackAnimation(float transitionTime, AnimationManager.AnimationAccessor<? extends StaticAnimation> accessor, AssetAccessor<? extends Armature> armature, Phase... phases) {
        super(transitionTime, accessor, armature, phases);
    }
}
