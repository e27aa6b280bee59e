// Stand-in for Epic Fight's MathUtils (yesman.epicfight.api.utils.math): written from the mod's callers.
package yesman.epicfight.api.utils.math;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.world.phys.Vec3;

/** Static maths helpers. */
public final class MathUtils {
    private MathUtils() {
    }

    /** Multiplies the stack's top matrix by the given matrix: top = top x matrix. */
    public static void mulStack(PoseStack poseStack, OpenMatrix4f matrix) {
        poseStack.m_252931_(matrix.toJoml());
    }

    /**
     * Yaw in degrees (Minecraft convention: 0 looks toward +z, 90 toward -x) whose look
     * vector has the same horizontal direction as v. A vertical or zero vector gives 0.
     */
    public static float getYRotOfVector(Vec3 v) {
        if (v.f_82479_ == 0.0 && v.f_82481_ == 0.0) {
            return 0.0F;
        }
        return (float) Math.toDegrees(Math.atan2(-v.f_82479_, v.f_82481_));
    }
}
