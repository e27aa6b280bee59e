// Stand-in for Minecraft 1.20.1's ProjectileUtil (net.minecraft.world.entity.projectile): a plain
// box check along the motion.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class ProjectileUtil {
    /** getHitResultOnMoveVector: the first block, then the nearest entity, on the way along the motion. */
    public static HitResult m_278158_(Entity projectile, Predicate<Entity> canHit) {
        Level level = projectile.m_9236_();
        Vec3 from = projectile.m_20182_();
        Vec3 motion = projectile.m_20184_();
        Vec3 to = from.m_82549_(motion);
        HitResult result = BlockHitResult.m_82426_(to, BlockPos.m_274446_(to));
        double length = motion.m_82553_();
        int steps = (int) Math.ceil(length / 0.25);
        for (int i = 1; i <= steps; i++) {
            Vec3 point = from.m_82549_(motion.m_82490_((double) i / steps));
            BlockPos pos = BlockPos.m_274446_(point);
            if (!level.m_8055_(pos).m_60795_()) {
                to = point;
                result = new BlockHitResult(point, pos, false);
                break;
            }
        }
        EntityHitResult entityHit = m_37304_(level, projectile, from, to, projectile.m_20191_().m_82369_(to.m_82546_(from)).m_82400_(1.0), canHit);
        if (entityHit != null) {
            result = entityHit;
        }
        return result;
    }

    /** getEntityHitResult: the nearest entity in the box, other than the given one, whose slightly grown box the segment meets; null if none. */
    public static EntityHitResult m_37304_(Level level, Entity except, Vec3 from, Vec3 to, AABB box, Predicate<Entity> canHit) {
        EntityHitResult result = null;
        double nearest = Double.MAX_VALUE;
        for (Entity entity : level.m_45933_(except, box)) {
            if (!canHit.test(entity)) continue;
            AABB grown = entity.m_20191_().m_82400_(0.3);
            Optional<Vec3> clip = grown.m_82390_(from) ? Optional.of(from) : grown.m_82371_(from, to);
            if (clip.isPresent() && from.m_82557_(clip.get()) < nearest) {
                nearest = from.m_82557_(clip.get());
                result = new EntityHitResult(entity, clip.get());
            }
        }
        return result;
    }

    /** rotateTowardsMovement: turns the entity toward its motion by the given share. */
    public static void m_37284_(Entity entity, float lerp) {
        Vec3 motion = entity.m_20184_();
        if (motion.m_82553_() == 0.0) {
            return;
        }
        double horizontal = motion.m_165924_();
        float yRot = (float) (Math.atan2(motion.f_82481_, motion.f_82479_) * 180.0 / Math.PI) + 90.0F;
        float xRot = (float) (Math.atan2(horizontal, motion.f_82480_) * 180.0 / Math.PI) - 90.0F;
        entity.m_146922_(entity.f_19859_ + (yRot - entity.f_19859_) * lerp);
        entity.m_146926_(entity.xRotO + (xRot - entity.xRotO) * lerp);
    }
}
