package com.dorvitia.firetachi.events.trail;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

/**
 * Callback that TrailData runs each tick to draw one trail segment. The previous world start and
 * direction are null on the first call. It must return this tick's world start and direction,
 * which TrailData stores for the next call. An array shorter than two leaves the stored values
 * partly unchanged.
 */
@FunctionalInterface
public interface AddParticleTrail {
    /**
     * <p>刀光生成方法，但是这个东西不需要自己管理，数据记录及每 tick 执行都由 {@link TrailData} 管理</p>
     * <li>实体是 {@code entity}</li>
     * <li>服务端世界是 {@code serverLevel}</li>
     * <li>补丁实体是 {@code entityPatch}</li>
     * <li>绑定骨骼是 {@code targetJoint}</li>
     * <li>当前 tick 的本地坐标起点是 {@code localStartOffset}</li>
     * <li>当前 tick 的本地坐标终点是 {@code localEndOffset}</li>
     * <li>上一个 tick 的世界坐标起点是 {@code prevWorldStartPos}</li>
     * <li>上一个 tick 的世界坐标方向是 {@code prevWorldDirection}</li>
     * <li>长度系数是 {@code trailLength}</li>
     * <li>密度系数是 {@code densityAlongPath}</li>
     * <li>扩散系数是 {@code spreadFactor}</li>
     * <li>粒子系数是 {@code particleType}</li>
     * <li>粒子参数是 {@code xDist, yDist, zDist, count, speedBonus}</li>
     * @param entity                    实体
     * @param serverLevel               服务端世界
     * @param entityPatch               补丁对象
     * @param targetJoint               绑定骨骼 {@link yesman.epicfight.api.animation.Joint}
     * @param localStartOffset          当前 tick 的本地坐标起点
     * @param localEndOffset            当前 tick 的本地坐标终点
     * @param prevWorldStartPos         上一个 tick 世界坐标起点
     * @param prevWorldDirection        上一个 tick 世界坐标方向
     * @param trailLength               长度系数
     * @param densityAlongPath          密度系数
     * @param spreadFactor              扩散系数
     * @param xDist                     x偏移
     * @param yDist                     y偏移
     * @param zDist                     z偏移
     * @param count                     粒子数量
     * @param speedBonus                粒子速度
     * @param particleType              刀光粒子
     * @return {@link Vec3} 分别代表 当前 tick 世界坐标起点 及 方向
     */
    Vec3[] execute(LivingEntity entity, ServerLevel serverLevel,
                   LivingEntityPatch<?> entityPatch, Joint targetJoint,
                   Vec3 localStartOffset, Vec3 localEndOffset,
                   Vec3 prevWorldStartPos, Vec3 prevWorldDirection,
                   float trailLength,float densityAlongPath,
                   float spreadFactor, ParticleOptions particleType,
                   float xDist, float yDist, float zDist,
                   int count, float speedBonus );
}
