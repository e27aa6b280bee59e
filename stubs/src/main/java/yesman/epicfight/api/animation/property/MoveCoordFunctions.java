// Stand-in for Epic Fight's MoveCoordFunctions (yesman.epicfight.api.animation.property): how an
// action animation's root motion is filled and turned into movement.
package yesman.epicfight.api.animation.property;

import yesman.epicfight.api.animation.JointTransform;
import yesman.epicfight.api.animation.TransformSheet;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.utils.math.OpenMatrix4f;
import yesman.epicfight.api.utils.math.Vec3f;
import yesman.epicfight.api.utils.math.Vec4f;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class MoveCoordFunctions {
    /** The animation's own Root sheet, unchanged. */
    public static final MoveCoordSetter RAW_COORD = (self, entitypatch, transformSheet) -> transformSheet.readFrom(self.getTransfroms().get("Root"));

    /** The root's move between the two times, turned the way the model faces. */
    public static final MoveCoordGetter MODEL_COORD = (animation, entitypatch, coord, prevElapsedTime, elapsedTime) -> {
        JointTransform prev = coord.getInterpolatedTransform(prevElapsedTime);
        JointTransform now = coord.getInterpolatedTransform(elapsedTime);
        Vec4f move = new Vec4f(now.translation()).sub(new Vec4f(prev.translation()));
        move.w = 0.0F;
        OpenMatrix4f rotation = entitypatch.getModelMatrix(1.0F).removeTranslation().removeScale();
        move.transform(rotation);
        return new Vec3f(move.x, move.y, move.z);
    };

    @FunctionalInterface
    public interface MoveCoordSetter {
        void set(StaticAnimation self, LivingEntityPatch<?> entitypatch, TransformSheet transformSheet);
    }

    @FunctionalInterface
    public interface MoveCoordGetter {
        Vec3f get(StaticAnimation animation, LivingEntityPatch<?> entitypatch, TransformSheet coord, float prevElapsedTime, float elapsedTime);
    }
}
