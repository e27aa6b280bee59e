/*
 * A moving wall of flame that ServerFireKill ticks once per server tick. Each tickDo draws a
 * half-ring of particles and, if enabled, breaks blocks around it. It then hurts living entities
 * in a box ahead of it and steps forward along a direction fixed at construction. isAlive turns
 * false once life reaches zero or the owner fails m_6084_.
 */
package com.dorvitia.firetachi.events.fire;

import com.dorvitia.firetachi.gamerule.FTGamerules;
import com.dorvitia.firetachi.net.PacketHandler;
import com.dorvitia.firetachi.particle.FireTachiFlameParticleOptions;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class FireTrail {
    private final DamageSource damageSource;
    private final LivingEntity owner;
    private final float damage;
    private final double speed;
    private Vec3 pos;
    private final Vec3 dir;
    private final float scale;


    private int life;
    public FireTrail(DamageSource damageSource, LivingEntity owner, float damage, double speed,Vec3 pos,Vec3 dir, float scale, int life) {
        this.damageSource = damageSource;
        this.owner = owner;
        this.damage = damage;
        this.speed = speed;
        this.pos = pos;
        // The y part of dir is dropped before m_82541_, so the trail only ever moves horizontally.
        this.dir = new Vec3(dir.f_82479_,0d,dir.f_82481_).m_82541_();
        this.scale = scale;
        this.life = life;
    }

    protected void tickDo(ServerLevel level){
        render(level);
        // The hit box is centred scale*2 ahead of pos and extended by scale*2+3 sideways and
        // scale*4+3 vertically. For scale 1 that is 2 ahead, 5 and 7.
        Vec3 center = pos.m_82549_(dir.m_82490_(scale*2f));
        // The owner is filtered out, so the caster is never hit by its own trail.
        List<LivingEntity> entityList = new ArrayList<>(level.m_6443_(LivingEntity.class, new AABB(center,center).m_82377_(scale*2f+3f,scale*4f+3f,scale*2f+3f), e-> e!= owner && e.m_6084_()).stream().toList());
        for (LivingEntity livingEntity : entityList){
            livingEntity.m_6469_(damageSource,damage);
        }
        pos = pos.m_82549_(dir.m_82490_(speed));
        life--;
    }

    protected boolean isAlive(){
        return life >0 && owner.m_6084_();
    }

    private void render(ServerLevel level){
        ParticleOptions options = new FireTachiFlameParticleOptions(2f,0.7f,0f,1f);
        Set<BlockPos> set = new HashSet<>();
        Vec3 up = new Vec3(0,1d,0);
        // r = scale*4 and delta = 0.5/r keep points about half a block apart along the arc. For
        // scale 1, r is 4 and theta steps by 0.125 from 0 to π.
        double r = scale * 4d;
        double delta = 0.5d / r;
        boolean ifBreak = level.m_46469_().m_46207_(FTGamerules.doFTBreak);
        for (double theta = 0d; theta <= Math.PI;theta += delta){
            for (double j = 0.7d; j < 1.3d; j += 0.1d){
                // theta sweeps from r above pos to r below it, bulging forward along dir. j, from
                // 0.7 to about 1.3, stretches that bulge to give the ring depth.
                Vec3 pos0 = dir.m_82490_(Math.sin(theta)*j*r).m_82549_(up.m_82490_(Math.cos(theta)*r));
                pos0 = pos0.m_82549_(pos);
                PacketHandler.ParticleToAll(options,pos0,Vec3.f_82478_,1,0f,0f,0f);
                if (ifBreak){
                    // Each point and its 3x3x3 neighbourhood go into a set, so a block reached by
                    // several points is checked once.
                    set.add(BlockPos.m_274446_(pos0));
                    for (int x = -1; x < 2;x++){
                        for (int y = -1; y < 2;y++){
                            for (int z = -1; z < 2;z++){
                                set.add(BlockPos.m_274446_(pos0.m_82520_(x,y,z)));
                            }
                        }
                    }
                }
            }
        }

        if (ifBreak){
            for (BlockPos bp : set){
                BlockState state = level.m_8055_(bp);
                // Only blocks failing m_60795_ whose m_60800_ value is above zero are passed to
                // m_46961_.
                if (!state.m_60795_() && state.m_60800_(level,bp) >0){
                    level.m_46961_(bp,false);
                }
            }
        }
    }
}
