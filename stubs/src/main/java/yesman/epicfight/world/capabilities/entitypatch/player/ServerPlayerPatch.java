// Stand-in for Epic Fight's ServerPlayerPatch (yesman.epicfight.world.capabilities.entitypatch.player):
// the server's patch; animations it plays or stops are played or stopped on its client too, and
// each action animation it begins goes through the combo counter.
package yesman.epicfight.world.capabilities.entitypatch.player;

import net.minecraft.server.level.ServerPlayer;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.types.ActionAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.network.EpicFightNetworkManager;
import yesman.epicfight.world.entity.eventlistener.ComboCounterHandleEvent;

public class ServerPlayerPatch extends PlayerPatch<ServerPlayer> {
    public ServerPlayerPatch(ServerPlayer original) {
        super(original);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void playAnimationSynchronized(AssetAccessor<? extends StaticAnimation> animation, float transitionTimeModifier) {
        super.playAnimationSynchronized(animation, transitionTimeModifier);
        if (animation.get() instanceof ActionAnimation) {
            handleComboCounter(ComboCounterHandleEvent.Causal.ANOTHER_ACTION_ANIMATION, (AnimationManager.AnimationAccessor<? extends StaticAnimation>) animation);
        }
        EpicFightNetworkManager.playAnimationOnClient(this, animation, transitionTimeModifier);
    }

    @Override
    public void stopPlaying(AssetAccessor<? extends StaticAnimation> animation) {
        super.stopPlaying(animation);
        EpicFightNetworkManager.stopAnimationOnClient(this, animation);
    }
}
