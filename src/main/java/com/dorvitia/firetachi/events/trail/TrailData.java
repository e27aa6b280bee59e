/*
 * Holds one blade trail's settings plus the world start point and direction from the previous
 * tick. ServerTrailSystem calls addParticleTrail every server tick; each call hands the stored
 * state to an AddParticleTrail and keeps the two vectors it returns. That lets the adder draw
 * particles between last tick's edge and this one. On the first call both previous vectors are
 * null, which the adder built in ServerTrailSystem treats as nothing to draw yet. The trail
 * deletes itself by index when its entity fails m_6084_ or has no LivingEntityPatch.
 */
package com.dorvitia.firetachi.events.trail;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.EntityPatch;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class TrailData {
    private final LivingEntity entity;
    private final ParticleOptions particleType;
    private final Vec3 localStartOffset, localEndOffset;
    private final Joint targetJoint;
    private final float densityAlongPath,spreadFactor,trailLength;
    private final int index;
    private final AddParticleTrail trailAdder;

    // 粒子相关参数
    private final float xDist,yDist,zDist;
    private final int count;
    private final float speedBonus;

    // 上一 tick 世界坐标起点及方向向量
    private Vec3 prevWorldStartPos, prevWorldDirection;
    protected TrailData(LivingEntity entity,
                     ParticleOptions particleType,
                     Vec3 startPos,Vec3 endPos,Joint joint,
                     float density,float spread,
                        int index,
                        AddParticleTrail trailAdder,
                        float xDist,float yDist,float zDist,int count,float speedBonus){
        this.entity = entity;
        this.particleType = particleType;
        this.localStartOffset = startPos;
        this.localEndOffset = endPos;
        this.targetJoint = joint;
        this.densityAlongPath = density;
        this.spreadFactor = spread;
        this.xDist = xDist;
        this.yDist = yDist;
        this.zDist = zDist;
        this.count = count;
        this.speedBonus = speedBonus;
        this.prevWorldStartPos = null;
        this.prevWorldDirection = null;
        // Computed once as the distance between the two local offsets. For start (0,0,0) and end
        // (0,0,1.5) it is 1.5.
        this.trailLength = (float) endPos.m_82546_(startPos).m_82553_();
        this.index = index;
        // A null adder becomes one that returns a two-slot array of nulls, so the previous vectors
        // stay null.
        this.trailAdder = trailAdder != null ? trailAdder : (entity1, serverLevel, entityPatch, targetJoint1, localStartOffset1, localEndOffset1, prevWorldStartPos1, prevWorldDirection1, trailLength1, densityAlongPath1, spreadFactor1, particleType1, xDist1, yDist1, zDist1, count1, speedBonus1) -> new Vec3[2];

    }

    public void addParticleTrail(){
        // 判断能否转型为服务端世界
        Level level = this.entity.m_9236_();
        // On a non-server level it returns without deleting, so the trail stays registered.
        if (!(level instanceof ServerLevel serverLevel)) {
            return;
        }

        if (!entity.m_6084_()){
            // Removing itself from ServerTrailSystem mid-tick works because that class ticks a
            // copy of its map.
            ServerTrailSystem.deleteTrail(index);
            return;
        }

        EntityPatch<?> patch = EpicFightCapabilities.getEntityPatch(this.entity, EntityPatch.class);
        if (patch instanceof LivingEntityPatch<?> entityPatch){
            // The array must hold the start point at slot 0 and the direction at slot 1; they
            // become the previous values for the next call.
            Vec3[] vec3s = this.trailAdder.execute(this.entity, serverLevel, entityPatch, this.targetJoint, this.localStartOffset, this.localEndOffset, this.prevWorldStartPos, this.prevWorldDirection, this.trailLength, this.densityAlongPath, this.spreadFactor, this.particleType, this.xDist, this.yDist, this.zDist, this.count, this.speedBonus);
            try {
                this.prevWorldStartPos = vec3s[0];
                this.prevWorldDirection = vec3s[1];
            } catch (
                    ArrayIndexOutOfBoundsException e) {
                System.out.println("Exception thrown  :" + e);
            }
        }else {
            // 没有 LivingEntityPatch 时删除此 trail
            ServerTrailSystem.deleteTrail(index);
        }
    }
}
