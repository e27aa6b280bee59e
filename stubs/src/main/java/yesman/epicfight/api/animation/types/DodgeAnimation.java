// Stand-in for Epic Fight's DodgeAnimation (yesman.epicfight.api.animation.types).
package yesman.epicfight.api.animation.types;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.model.Armature;

public class DodgeAnimation extends ActionAnimation {
    private final float length;

    public DodgeAnimation(float transitionTime, float length, AnimationManager.AnimationAccessor<? extends StaticAnimation> accessor, AssetAccessor<? extends Armature> armature) {
        super(transitionTime, accessor, armature);
        this.length = length;
    }

    @Override
    public float getTotalTime() {
        return Math.max(length, super.getTotalTime());
    }
}
