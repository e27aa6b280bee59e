// Stand-in for Epic Fight's AnimationEndEvent (yesman.epicfight.world.entity.eventlistener): fired
// when an animation finishes, is stopped or is replaced.
package yesman.epicfight.world.entity.eventlistener;

import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public class AnimationEndEvent extends PlayerEvent<PlayerPatch<?>> {
    private final StaticAnimation animation;
    private final boolean isEnd;

    public AnimationEndEvent(PlayerPatch<?> playerpatch, StaticAnimation animation, boolean isEnd) {
        super(playerpatch);
        this.animation = animation;
        this.isEnd = isEnd;
    }

    public StaticAnimation getAnimation() {
        return animation;
    }

    /** False when another animation replaced it. */
    public boolean isEnd() {
        return isEnd;
    }
}
