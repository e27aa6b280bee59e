package com.dorvitia.firetachi.events.trail;

import com.dorvitia.firetachi.FireTachiMod;
import com.dorvitia.firetachi.net.PacketHandler;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.api.utils.math.OpenMatrix4f;
import yesman.epicfight.api.utils.math.Vec3f;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

/**
 * Holds every active TrailData under the id returned by registerTrailNormal.
 */
@Mod.EventBusSubscriber(modid = FireTachiMod.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ServerTrailSystem {//此类用于管理 TrailData
    /**
     * This is the next id. It increases by one per registration and resets to 0 whenever the map
     * empties.
     */
    private static int index = 0;

    private static final Map<Integer, TrailData> trails = new HashMap<>();

    /**
     * Each trail is processed on every server tick. Trails whose entity is not in a ServerLevel
     * are skipped without being removed.
     */
    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event){
        // 遍历副本，TrailData 可能在执行中删除自身
        new HashMap<>(trails).forEach((integer, trailData) -> trailData.addParticleTrail());
    }

    /**
     * <p>用于生成 ID 并生成 {@link TrailData}</p>
     * <p>使用位置是需要生成刀光(如攻击动画)</p>
     * <p>通过 {@link #deleteTrail(int)} 清除刀光</p>
     * <p>以下为具体参数，其他方法的参数含义可以类似参考</p>
     * <li>实体是 {@code entity}</li>
     * <li>粒子系数是 {@code particleType}</li>
     * <li>当前 tick 的本地坐标起点是 {@code startPos}</li>
     * <li>当前 tick 的本地坐标终点是 {@code endPos}</li>
     * <li>绑定骨骼是 {@code joint}</li>
     * <li>密度系数是 {@code density}</li>
     * <li>扩散系数是 {@code spread}</li>
     * <li>粒子参数是 {@code xDist, yDist, zDist, count, speedBonus}</li>
     * @param entity            实体
     * @param startPos          当前 tick 的本地坐标起点
     * @param endPos            当前 tick 的本地坐标终点
     * @param joint             绑定骨骼 {@link yesman.epicfight.api.animation.Joint}
     * @param density           密度系数
     * @param spread            扩散系数
     * @param xDist             x偏移
     * @param yDist             y偏移
     * @param zDist             z偏移
     * @param count             粒子数量
     * @param speedBonus        粒子速度
     * @param particleType      刀光粒子
     * @return 刀光 ID
     */
    public static int registerTrailNormal(LivingEntity entity,
                                             ParticleOptions particleType,
                                             Vec3 startPos,Vec3 endPos,Joint joint,
                                             float density,float spread,
                                             float xDist,float yDist,float zDist,int count,float speedBonus){
        // The id is read before index++, so the first registration gets 0.
        trails.put(index,
                new TrailData(entity,particleType,startPos,endPos,joint,density,spread,index,(entity1, serverLevel, entityPatch, targetJoint, localStartOffset, localEndOffset, prevWorldStartPos, prevWorldDirection, trailLength, densityAlongPath, spreadFactor, particleType1, xDist1, yDist1, zDist1, count1, speedBonus1) -> {
            // 此处为一堆运算，请记得 mul 时参数先后顺序不同(a,b)与(b,a)运算后的值不同, 大多数运算可以在构造一次之后直接复用到下一个运算，这将减少运算量

            // 当前 tick 变换矩阵
            OpenMatrix4f transformMatrix = entityPatch.getArmature().getBoundTransformFor(entityPatch.getAnimator().getPose(0), targetJoint);

            // 当前 tick 本地坐标起点
            transformMatrix.translate(Vec3f.fromDoubleVector(localStartOffset));

            // 实体朝向旋转
            OpenMatrix4f rotation = new OpenMatrix4f().rotate(-(float) Math.toRadians(entity1.f_20884_ + 180.0F),new Vec3f(0,1,0));

            // 变换操作
            // 注意 mul 运算顺序，这里的矩阵时 4x4 的矩阵，而矩阵与矩阵的乘是不满足交换律的
            OpenMatrix4f.mul(rotation,transformMatrix,transformMatrix);

            // 当前 tick 世界坐标起点，注意此时坐标是相对于生物实体的局部坐标
            Vec3 currentWorldStart = new Vec3(transformMatrix.m30,transformMatrix.m31,transformMatrix.m32);

            // 当前 tick 世界坐标起点，即相对实体的世界坐标
            currentWorldStart = currentWorldStart.m_82549_(entity1.m_20182_());

            // 创建副本
            // transformMatrix 仍有计算价值，这里直接再次创建转换矩阵
            OpenMatrix4f dirMatrix = new OpenMatrix4f(transformMatrix);

            // 沿起点到终点的偏移平移
            dirMatrix.translate(Vec3f.fromDoubleVector(localEndOffset.m_82546_(localStartOffset)));

            // 获取方向向量终点坐标
            Vec3 currentWorldEndAlt = new Vec3(dirMatrix.m30,dirMatrix.m31,dirMatrix.m32);

            // 同起始点
            currentWorldEndAlt = currentWorldEndAlt.m_82549_(entity1.m_20182_());

            // 当前 tick 方向向量
            Vec3 currentDirection = currentWorldEndAlt.m_82546_(currentWorldStart);

            // 返回值
            Vec3[] vec3s = {currentWorldStart,currentDirection};
            // The first tick draws nothing because there is no previous edge yet; it only records
            // the current one.
            if (prevWorldStartPos != null && prevWorldDirection != null) {
                // 获取粒子数量，trailLength 在构造时已获取
                float numParticlesAlong = trailLength * densityAlongPath + 1f;
                // trailLength is a distance, so this is below 1 only for negative density. Length
                // 2 with density 3 gives 7 and a step of 1/7.
                if (numParticlesAlong < 1) {
                    return vec3s;//如果粒子数量小于一，不再生成粒子
                }

                float step = 1f/numParticlesAlong;
                // 当前与上一 tick 间的坐标差
                Vec3 displacementVec = currentWorldStart.m_82546_(prevWorldStartPos);
                // This samples about numParticlesAlong+1 points from the edge start to the edge
                // end.
                for (float i = 0; i <= 1f; i += step) {// i 是沿刀光方向的参数
                    // 上一 tick 边界，从起始点开始变换
                    Vec3 oldPoint = prevWorldStartPos.m_82549_(prevWorldDirection.m_82490_(i));

                    // 当前 tick 边界，从起始点开始变换
                    Vec3 newPoint = currentWorldStart.m_82549_(currentDirection.m_82490_(i));

                    // 两坐标间差
                    Vec3 diff = newPoint.m_82546_(oldPoint);

                    // 获取一点附近生成多少粒子，不足一个时跳过此点
                    float spreadCount = ((float) diff.m_82553_()) * spreadFactor;
                    // Points that barely moved since the last tick produce nothing. A move of 0.5
                    // with spread 4 gives 2, so j runs 0..2 and speedFactor is 0.205*speedBonus.
                    if (spreadCount < 1) {
                        continue;
                    }

                    // 速度
                    float speedFactor = 1f - 1f/spreadCount;

                    // 基础速度系数 0.41
                    speedFactor *= 0.41f;

                    // speedBonus 可调
                    speedFactor *= speedBonus;

                    // 进度长度
                    float progressLength = trailLength * i;

                    // 生成粒子循环
                    for (int j = 0; j <= spreadCount; j++) {
                        // 当前参数 j
                        float k = j / spreadCount;

                        // 1 - k
                        float anti = 1 - k;

                        // {f(x) = kx(1-x),x∈[0,1]} * 1.2 + 0.3 来减小生成粒子数量的高度偏置
                        float fac = k * anti * 1.2f + 0.3f;

                        // 经过 k 参数变换的方向向量
                        // 上两点的坐标差提供了 j 粒子的坐标偏置
                        Vec3 mixedDir = prevWorldDirection.m_82490_(anti).m_82549_(currentDirection.m_82490_(k)).m_82541_();
                        // 最终坐标
                        Vec3 particlePos = prevWorldStartPos.m_82549_(mixedDir.m_82490_(progressLength + fac));
                        // Particles are swept from the old edge to the new one: k blends the
                        // direction and shifts the start by displacementVec. fac adds 0.3 at
                        // either end and 0.6 at k=0.5. The velocity points away from newPoint.
                        particlePos = particlePos.m_82549_(displacementVec.m_82490_(k));

                        // 粒子速度
                        Vec3 velocity = particlePos.m_82546_(newPoint).m_82541_().m_82490_(speedFactor);

                        // 生成粒子
                        PacketHandler.ParticleToAll(particleType1, particlePos, velocity, count1, xDist1, yDist1, zDist1);
                    }
                }

            }
            // This is returned even when no particles were drawn, so the next tick always has a
            // previous edge.
            return vec3s;
        },xDist,yDist,zDist,count,speedBonus));
        index++;
        return index-1;
    }

    /**
     * Removing an unknown id changes nothing. After the last trail is removed, ids restart at 0
     * and earlier ids are handed out again.
     */
    public static void deleteTrail(int trailindex){
        try {
            trails.remove(trailindex);
        } catch (
                ArrayIndexOutOfBoundsException e) {
            System.out.println("Exception thrown  :" + e);
        }
        if (trails.isEmpty()){
            index = 0;
        }
    }
}
