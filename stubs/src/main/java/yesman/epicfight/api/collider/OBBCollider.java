// Stand-in for Epic Fight's OBBCollider (yesman.epicfight.api.collider): a box of half sizes
// around a centre offset from the joint, in the model's space (forward is -z); the stand-in tests
// the world box that holds it once turned the way the model faces.
package yesman.epicfight.api.collider;

import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.api.utils.math.OpenMatrix4f;
import yesman.epicfight.api.utils.math.Vec3f;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class OBBCollider extends Collider {
    protected final double sizeX, sizeY, sizeZ, centerX, centerY, centerZ;

    public OBBCollider(double sizeX, double sizeY, double sizeZ, double centerX, double centerY, double centerZ) {
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.sizeZ = sizeZ;
        this.centerX = centerX;
        this.centerY = centerY;
        this.centerZ = centerZ;
    }

    /** The world box around this collider on the joint of the entity. */
    public AABB getWorldBox(LivingEntityPatch<?> entitypatch, Joint joint) {
        LivingEntity entity = entitypatch.getOriginal();
        OpenMatrix4f jointTransform = joint == null ? new OpenMatrix4f()
                : entitypatch.getArmature().getBoundTransformFor(entitypatch.getAnimator().getPose(1.0F), joint);
        Vec3f jointPos = jointTransform.toTranslationVector();
        OpenMatrix4f rotation = entitypatch.getModelMatrix(1.0F).removeTranslation().removeScale();
        Vec3f center = OpenMatrix4f.transform3v(rotation, new Vec3f(jointPos.x + (float) centerX, jointPos.y + (float) centerY, jointPos.z + (float) centerZ), null);
        Vec3f axisX = OpenMatrix4f.transform3v(rotation, new Vec3f((float) sizeX, 0, 0), null);
        Vec3f axisZ = OpenMatrix4f.transform3v(rotation, new Vec3f(0, 0, (float) sizeZ), null);
        double halfX = Math.abs(axisX.x) + Math.abs(axisZ.x);
        double halfZ = Math.abs(axisX.z) + Math.abs(axisZ.z);
        Vec3 world = entity.m_20182_().m_82549_(center.toDoubleVector());
        return new AABB(world.f_82479_ - halfX, world.f_82480_ - sizeY, world.f_82481_ - halfZ, world.f_82479_ + halfX, world.f_82480_ + sizeY, world.f_82481_ + halfZ);
    }

    @Override
    public List<LivingEntity> getCollidingEntities(LivingEntityPatch<?> entitypatch, Joint joint) {
        LivingEntity attacker = entitypatch.getOriginal();
        return attacker.m_9236_().m_6443_(LivingEntity.class, getWorldBox(entitypatch, joint), target -> target != attacker && target.m_6084_());
    }
}
