// Stand-in for Epic Fight's AnimationBeginEvent (yesman.epicfight.world.entity.eventlistener).
package yesman.epicfight.world.entity.eventlistener;

import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public class AnimationBeginEvent extends PlayerEvent<PlayerPatch<?>> {
    private final StaticAnimation animation;

    public AnimationBeginEvent(PlayerPatch<?> playerpatch, StaticAnimation animation) {
        super(playerpatch);
        this.animation = animation;
    }

    public StaticAnimation getAnimation() {
        return animation;
    }
}
