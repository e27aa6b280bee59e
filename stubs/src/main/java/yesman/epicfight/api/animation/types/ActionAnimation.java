// Stand-in for Epic Fight's ActionAnimation (yesman.epicfight.api.animation.types): locks the
// entity and moves it by its root motion.
package yesman.epicfight.api.animation.types;

import net.minecraft.world.entity.MoverType;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.AnimationPlayer;
import yesman.epicfight.api.animation.TransformSheet;
import yesman.epicfight.api.animation.property.AnimationProperty.ActionAnimationProperty;
import yesman.epicfight.api.animation.property.MoveCoordFunctions;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.model.Armature;
import yesman.epicfight.api.utils.math.Vec3f;
import yesman.epicfight.world.capabilities.entitypatch.EntityState;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;


public class ActionAnimation extends StaticAnimation {
    public ActionAnimation(float transitionTime, AnimationManager.AnimationAccessor<? extends StaticAnimation> accessor, AssetAccessor<? extends Armature> armature) {
        super(transitionTime, false, accessor, armature);
    }

    @Override
    public void begin(LivingEntityPatch<?> entitypatch) {
        TransformSheet coord = entitypatch.getAnimator().getPlayerFor(accessor).getActionAnimationCoord();
        MoveCoordFunctions.MoveCoordSetter setter = getProperty(ActionAnimationProperty.COORD_SET_BEGIN).orElse(null);
        if (setter != null) {
            setter.set(this, entitypatch, coord);
        } else {
            coord.readFrom(getTransfroms().get("Root"));
        }
        super.begin(entitypatch);
    }

    /**
     * After the time and events, COORD_SET_TICK refills the root motion and COORD_GET turns it into
     * this tick's movement. A player's server copy isn't moved: its client moves the player.
     */
    @Override
    public void tick(LivingEntityPatch<?> entitypatch, AnimationPlayer player) {
        super.tick(entitypatch, player);
        if (player.getAnimation() != accessor) {
            return;
        }
        TransformSheet coord = player.getActionAnimationCoord();
        MoveCoordFunctions.MoveCoordSetter tickSetter = getProperty(ActionAnimationProperty.COORD_SET_TICK).orElse(null);
        if (tickSetter != null) {
            tickSetter.set(this, entitypatch, coord);
        }
        MoveCoordFunctions.MoveCoordGetter getter = getProperty(ActionAnimationProperty.COORD_GET).orElse(MoveCoordFunctions.MODEL_COORD);
        Vec3f move = getter.get(this, entitypatch, coord, player.getPrevElapsedTime(), player.getElapsedTime());
        if (!(entitypatch instanceof ServerPlayerPatch) && move != null) {
            entitypatch.getOriginal().m_6478_(MoverType.SELF, move.toDoubleVector());
        }
    }

    /** Locked until the time this returns. */
    protected float getMovementLockTime(float elapsedTime) {
        return getTotalTime();
    }

    /**
     * The state here comes from the lock time alone. In Epic Fight, the state at each time comes
     * from the animation's state spectrum.
     */
    @Override
    public EntityState getState(LivingEntityPatch<?> entitypatch, float elapsedTime) {
        boolean locked = elapsedTime < getMovementLockTime(elapsedTime);
        return new EntityState(locked, locked, true);
    }
}
