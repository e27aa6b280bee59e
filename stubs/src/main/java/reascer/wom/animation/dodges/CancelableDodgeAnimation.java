// Stand-in for WOM's CancelableDodgeAnimation (reascer.wom.animation.dodges).
package reascer.wom.animation.dodges;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.types.DodgeAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.model.Armature;

public class CancelableDodgeAnimation extends DodgeAnimation {
    public CancelableDodgeAnimation(float transitionTime, float length, AnimationManager.AnimationAccessor<? extends StaticAnimation> accessor, AssetAccessor<? extends Armature> armature) {
        super(transitionTime, length, accessor, armature);
    }
}
