// Stand-in for Epic Fight's AnimationPlayer (yesman.epicfight.api.animation): the animation an
// entity plays now and how far it has got.
package yesman.epicfight.api.animation;

import java.util.ArrayList;

import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.gameasset.Animations;

public class AnimationPlayer {
    private AnimationManager.AnimationAccessor<? extends StaticAnimation> animation = Animations.EMPTY_ANIMATION;
    private float elapsedTime, prevElapsedTime;
    private final TransformSheet actionAnimationCoord = new TransformSheet(new ArrayList<>());

    public void setPlayAnimation(AnimationManager.AnimationAccessor<? extends StaticAnimation> animation, float startTime) {
        this.animation = animation;
        this.elapsedTime = startTime;
        this.prevElapsedTime = startTime;
    }

    /** Never null: the empty animation while idle. */
    public AnimationManager.AnimationAccessor<? extends StaticAnimation> getAnimation() {
        return animation;
    }

    public boolean isEmpty() {
        return animation == Animations.EMPTY_ANIMATION;
    }

    public float getElapsedTime() {
        return elapsedTime;
    }

    public float getPrevElapsedTime() {
        return prevElapsedTime;
    }

    /** Moves the time on by the given seconds. */
    public void advance(float seconds) {
        prevElapsedTime = elapsedTime;
        elapsedTime += seconds;
    }

    /** The root motion the current action animation moves the entity by. */
    public TransformSheet getActionAnimationCoord() {
        return actionAnimationCoord;
    }
}
