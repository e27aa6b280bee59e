// Stand-in for Epic Fight's animator (yesman.epicfight.api.animation): plays one animation at a
// time on an entity patch, fires its begin and end, and ticks it.
package yesman.epicfight.api.animation;

import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.gameasset.Animations;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class Animator {
    private final LivingEntityPatch<?> entitypatch;
    private final AnimationPlayer player = new AnimationPlayer();
    private final Pose pose = new Pose();

    public Animator(LivingEntityPatch<?> entitypatch) {
        this.entitypatch = entitypatch;
    }

    /** The stand-in has one layer, so every animation is on the same player. */
    public AnimationPlayer getPlayerFor(AssetAccessor<?> animation) {
        return player;
    }

    /** The pose is the armature at rest: the clips' art isn't shipped. */
    public Pose getPose(float partialTicks) {
        return pose;
    }

    /** A negative modifier delays the animation's start by that many seconds. */
    public void playAnimation(AnimationManager.AnimationAccessor<? extends StaticAnimation> next, float transitionTimeModifier) {
        if (!player.isEmpty()) {
            player.getAnimation().get().end(entitypatch, next, false);
        }
        player.setPlayAnimation(next, Math.min(0.0F, transitionTimeModifier));
        entitypatch.getCurrentlyActuallyHitEntities().clear();
        next.get().begin(entitypatch);
        entitypatch.updateEntityState();
    }

    public void stopPlaying(AssetAccessor<? extends StaticAnimation> animation) {
        if (!player.isEmpty() && player.getAnimation() == animation) {
            endCurrent();
        }
    }

    private void endCurrent() {
        StaticAnimation current = player.getAnimation().get();
        player.setPlayAnimation(Animations.EMPTY_ANIMATION, 0.0F);
        current.end(entitypatch, Animations.EMPTY_ANIMATION, true);
        entitypatch.updateEntityState();
    }

    public void tick() {
        if (player.isEmpty()) {
            return;
        }
        AnimationManager.AnimationAccessor<? extends StaticAnimation> playing = player.getAnimation();
        playing.get().tick(entitypatch, player);
        // An event may have stopped or replaced it during the tick.
        if (player.getAnimation() == playing && !playing.get().isRepeat() && player.getElapsedTime() >= playing.get().getTotalTime()) {
            endCurrent();
        }
    }
}
