/*
 * Runs two static server-side queues that are rebuilt at the end of every server tick.
 * addToKillFire queues UUIDs under a damage source. Each tick, any such entity a level finds
 * passing m_6084_ rolls its loot table with that source, has health set to 0, gets m_146870_ and
 * particles, and stays queued one more tick. addToFireTrail queues FireTrail objects per
 * dimension; each level ticks its own, keeping only those still isAlive. domAttack is a separate
 * area hit around a player, gated on two skill data keys.
 */
package com.dorvitia.firetachi.events.fire;

import com.dorvitia.firetachi.FireTachiMod;
import com.dorvitia.firetachi.animations.FTAnimations;
import com.dorvitia.firetachi.net.PacketHandler;
import com.dorvitia.firetachi.skill.FTSkillDataKeys;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import yesman.epicfight.skill.SkillDataKey;
import yesman.epicfight.skill.SkillDataManager;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;
import yesman.epicfight.world.damagesource.EpicFightDamageSource;

@Mod.EventBusSubscriber(modid = FireTachiMod.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ServerFireKill {
    /**
     * Keyed by damage source, so UUIDs queued with the same source share one list and one loot
     * context source.
     */
    private static final Map<DamageSource,List<UUID>> killQueue = new HashMap<>();
    /**
     * Grouped by dimension key so each ServerLevel ticks only the trails registered for it.
     */
    private static final Map<ResourceKey<Level>,List<FireTrail>> trailQueue = new HashMap<>();
    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event){
        // Survivors go into fresh maps, and the static maps are only rebuilt after every level has
        // been visited.
        Map<DamageSource,List<UUID>> nextKillQueue = new HashMap<>();
        MinecraftServer server = event.getServer();
        // These lists are reused across levels and sources and cleared before each use. Copies are
        // stored, so the queues never hold these buffers.
        List<UUID> uuidList = new ArrayList<>();
        Map<ResourceKey<Level>,List<FireTrail>> nextTrailQueue = new HashMap<>();
        List<FireTrail> trails = new ArrayList<>();
        List<FireTrail> trailList = new ArrayList<>();
        server.m_129785_().forEach(level -> {
            killQueue.forEach((damageSource, uuids) -> {
                uuidList.clear();
                for (UUID uuid : uuids){
                    // Each queued UUID is looked up in every level; a level that doesn't return a
                    // living entity for it just skips it.
                    Entity entity = level.m_8791_(uuid);
                    if (entity instanceof LivingEntity livingEntity && livingEntity.m_6084_()){

                        // 此处为实体被烧死时生成掉落物的灾厄代码
                        ResourceLocation lootTable = livingEntity.m_5743_();
                        // Loot is rolled with the queued source as damage source. The health is
                        // then set to 0 rather than killed, since a kill drops the loot again.
                        LootParams.Builder builderLoot = new LootParams.Builder((ServerLevel) livingEntity.m_9236_())
                                .m_287286_(LootContextParams.f_81455_, livingEntity)
                                .m_287286_(LootContextParams.f_81460_, livingEntity.m_20182_())
                                .m_287286_(LootContextParams.f_81457_, damageSource);
                        server.m_278653_().m_278676_(lootTable)
                                .m_287228_(builderLoot.m_287235_(LootContextParamSets.f_81415_), livingEntity::m_19983_);

                        livingEntity.m_21153_(0.0F);
                        livingEntity.m_146870_();
                        // Smoke is centred at half the entity's height above its y.
                        level.m_8767_(ParticleTypes.f_123746_,livingEntity.m_20185_(),livingEntity.m_20186_()+livingEntity.m_20206_()*0.5d,livingEntity.m_20189_(),10,0.5d,0.5d,0.5d,0.5d);
                        // A UUID reaches the next queue only if some level handled it this tick;
                        // any UUID no level matched is dropped.
                        uuidList.add(uuid);
                    }
                }
                if (!uuidList.isEmpty()){
                    // merge joins the lists when several levels handle UUIDs under the same
                    // source.
                    nextKillQueue.merge(damageSource, new ArrayList<>(uuidList), (oldList, newList) -> {
                        oldList.addAll(newList);
                        return oldList;
                    });
                }
            });

            trails.clear();
            ResourceKey<Level> dimension = level.m_46472_();
            if (trailQueue.containsKey(dimension)){
                trailList.clear();
                // The stored list is copied into trailList, so tickDo runs over a snapshot rather
                // than the queue's own list.
                trailList.addAll(trailQueue.get(dimension));
                for (FireTrail trail :trailList){
                    trail.tickDo(level);
                    // An expired trail is dropped simply by leaving it out of trails.
                    if (trail.isAlive()){
                        trails.add(trail);
                    }
                }
            }
            if (!trails.isEmpty()){
                nextTrailQueue.merge(dimension,new ArrayList<>(trails),(l1,l2)->{
                    l1.addAll(l2);
                    return l1;
                });
            }
        });
        killQueue.clear();
        killQueue.putAll(nextKillQueue);
        trailQueue.clear();
        trailQueue.putAll(nextTrailQueue);
    }

    public static void addToKillFire(DamageSource damageSource, UUID... uuids){
        // Arrays.asList is fixed-size, so it is wrapped in an ArrayList, because a later merge
        // calls addAll on whatever list is stored.
        List<UUID> uuidList = new ArrayList<>(Arrays.asList(uuids));
        killQueue.merge(damageSource, uuidList, (oldList, newList) -> {
            oldList.addAll(newList);
            return oldList;
        });
    }

    public static void addToFireTrail(ServerLevel level, FireTrail... trails){
        List<FireTrail> trailList = new ArrayList<>(Arrays.asList(trails));
        trailQueue.merge(level.m_46472_(), trailList, (oldList, newList) -> {
            oldList.addAll(newList);
            return oldList;
        });
    }

    public static void domAttack(SkillDataManager dataManager, ServerPlayerPatch playerPatch,float adder){
        ServerPlayer player = playerPatch.getOriginal();
        // Both FireReal and FireDomAtk must be present; otherwise nothing happens, not even the
        // sound.
        if (!dataManager.hasData(FTSkillDataKeys.FireReal.get())){
            return;
        }

        if (!dataManager.hasData(FTSkillDataKeys.FireDomAtk.get())){
            return;
        }

        ServerLevel level = player.m_284548_();
        Vec3 center = new Vec3(player.m_20185_(),player.m_20186_()+1.5d,player.m_20189_());
        // Targets are every living entity except the player within a box extended 9 horizontally
        // and 3 vertically. The box is centred 1.5 above the player's y.
        List<LivingEntity> entityList = new ArrayList<>(level.m_6443_(LivingEntity.class, new AABB(center,center).m_82377_(9d,3d,9d), e-> e!= player && e.m_6084_()).stream().toList());
        // The sound plays before the empty check, so it is heard even when nothing is in range.
        level.m_5594_(null,BlockPos.m_274446_(center), SoundEvents.f_11738_,SoundSource.VOICE,7f,1f);
        if (entityList.isEmpty()){
            return;
        }
        EpicFightDamageSource damageSource = playerPatch.getDamageSource(FTAnimations.FIRE_FINAL_ATTACK, InteractionHand.MAIN_HAND);
        boolean fire = dataManager.getDataValue(FTSkillDataKeys.FireReal.get());

        float multiplier = 1f;
        if (fire){
            multiplier = 3.1f;
        }
        // Damage is multiplier times (FireDomAtk value + adder). With FireDomAtk 10 and adder 2
        // that is 12, or 3.1*12 = 37.2 when FireReal is true.
        float damage = (float) (multiplier * (dataManager.getDataValue(FTSkillDataKeys.FireDomAtk.get()) + adder));
        for (LivingEntity livingEntity : entityList){
            livingEntity.m_6469_(damageSource,damage);
            Vec3 pos = livingEntity.m_20182_();
            // Each target gets burst particles at mid-height, a particle column sent from 7 above
            // it, and its own sound.
            level.m_8767_(ParticleTypes.f_123756_,pos.f_82479_,pos.f_82480_+livingEntity.m_20206_()*0.5d,pos.f_82481_,30,0.3,0.3,0.3,1d);
            PacketHandler.ParticleToAll(ParticleTypes.f_123744_,pos.f_82479_,pos.f_82480_+7d,pos.f_82481_,Vec3.f_82478_,300,0.2f,8f,0.2f);
            level.m_5594_(null,BlockPos.m_274446_(pos),SoundEvents.f_11913_,SoundSource.VOICE,5f,0.9f);
        }
    }

}
