/*
 * A hurting projectile that starts with negative lifetime as a charge phase: it hangs still, draws
 * a turning hexagram ring behind itself and, with a target set, circles that target. From lifetime
 * 0 to 2 its motion is set to speed; after that it flies on its own, ray tracing for hits each
 * tick and drawing a blade of particles along speed. Any hit runs Hit, which damages and affects
 * every living entity within 2 blocks except the owner, then removes the sword. type defaults to
 * -1, which removes it on its first tick, so a caller sets type, speed and lifetime before the
 * sword ticks.
 */
package com.dorvitia.firetachi.entity;

import com.dorvitia.firetachi.animations.FTAnimations;
import com.dorvitia.firetachi.elsethings.ColorRGB;
import com.dorvitia.firetachi.elsethings.ParticleCircles;
import com.dorvitia.firetachi.particle.FireTachiFlameParticleOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractHurtingProjectile;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;

import org.jetbrains.annotations.NotNull;

import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.damagesource.EpicFightDamageSource;
import yesman.epicfight.world.damagesource.EpicFightDamageTypeTags;
import yesman.epicfight.world.damagesource.StunType;

public class FireFakeSword extends AbstractHurtingProjectile{
    /**
     * Particle look for the charge-phase ring only.
     */
    public FireTachiFlameParticleOptions CircleOptions = new FireTachiFlameParticleOptions(0.33F, 1, 0, 0);
    /**
     * A negative start gives that many ticks of charge phase; it counts up only in the flying
     * branch of the tick.
     */
    public int lifetime = 0;//存在时间,达到600刻或离所有者超过70格时消失
    public int type = -1;//为-1时实体直接移除
    /**
     * One random gradient colour per sword, used for the blade particles and, through m_5967_, the
     * dust trail.
     */
    public FireTachiFlameParticleOptions options = new FireTachiFlameParticleOptions(1.5F, ColorRGB.getGradientColorHSL(new Random().nextFloat()));
    /**
     * Gives both the flight direction and the blade's scale: the blade and ring are placed by
     * multiples of speed, so its length stretches the drawing.
     */
    public Vec3 speed = Vec3.f_82478_;
    public float attackdam = 9f;
    /**
     * Read only in the charge phase.
     */
    public LivingEntity target = null;
    public FireFakeSword(EntityType<? extends FireFakeSword> entitytype, Level level) {
        super(entitytype, level);
    }
    @Override
    public boolean m_6060_() {
        return false;
    }

    public void setTarget(LivingEntity entity){
        target = entity;
    }
    /**
     * The parent tick is not called, so motion, hit tests and particles are all handled here.
     */
    @Override
    public void m_8119_() {
        Entity entity = this.m_19749_();//武器所有者
        Level level = this.m_9236_();
        // && binds tighter than ||: type == -1 removes the sword on either side, while a removed
        // owner only counts on the server.
        if (!level.m_5776_() && entity != null && entity.m_213877_() || type == -1) {
            this.m_146870_();
        } else if (entity != null && (lifetime >= 600 || this.m_20182_().m_82546_(entity.m_20182_()).m_82553_() > 70.0)) {
            if (level instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(ParticleTypes.f_123756_, this.m_20182_().f_82479_,
                        this.m_20182_().f_82480_, this.m_20182_().f_82481_, 10, 0.1, 0.1, 0.1, 1.0);
            }
            level.m_6263_(null, this.m_20182_().f_82479_, this.m_20186_(), this.m_20182_().f_82481_,
                    SoundEvents.f_11928_, this.m_5720_(), 0.8F, 0.5F);
            this.m_146870_();
        } else {
            // m_5931_ returns false here, so this runs only if a subclass overrides it.
            if (this.m_5931_()) {
                this.m_20254_(1);
            }
            // Charge phase. lifetime / 2 is integer division, so the circle turns
            // one whole radian every two ticks: lifetime -10 gives -5 rad.
            if (lifetime < 0){ //炼铳准备完成粒子效果
                // Motion is zeroed every charge tick so the sword hangs in place.
                this.m_20334_(0, 0, 0);//赋予停止指令
                if(level instanceof ServerLevel serverLevel){
                    // The ring sits 1.5 blocks behind the sword along speed with speed as its
                    // normal, so it faces the flight line; r = 4 gives a ring of radius 1.6.
                    ParticleCircles.sixTrancleCircle1(4, lifetime / 2, CircleOptions,
                        serverLevel, this.m_20182_().m_82546_(speed.m_82541_().m_82490_(1.5)), speed, 0.2F);
                }
                if (target != null){
                    // speed turns 5° about the vertical axis each tick, a full circle in 72 ticks,
                    // and the sword is placed 2.5·speed back from the target's mid-height, so it
                    // circles the target while pointing at it.
                    speed = speed.m_82524_(0.08726646F);
                    Vec3 pos = target.m_20182_().m_82520_(0, target.m_20206_() * 0.5, 0);
                    pos = pos.m_82546_(speed.m_82490_(2.5));
                    this.m_146884_(pos);
                }
            }
            else if(lifetime < 3){
                // Set for lifetime 0, 1 and 2 only. Afterwards motion grows by factor f each tick:
                // with zero power fields a speed of 1 gives 1.5, then 2.25, then 3.375 once the
                // resets stop.
                this.m_20256_(speed);
            }
            HitResult hitresult = ProjectileUtil.m_278158_(this, this::m_5603_);//RayTrace/射线追踪
            // The hit is handled only when something was struck and the Forge impact event was not
            // cancelled.
            if (hitresult.m_6662_() != HitResult.Type.MISS && !ForgeEventFactory.onProjectileImpact(this, hitresult)) {
                this.m_6532_(hitresult);
            }
            this.m_20101_();
            Vec3 motion = this.m_20184_();
            // The next position uses motion before it is scaled below, so this tick moves by the
            // old motion.
            double x = this.m_20185_() + motion.f_82479_;
            double y = this.m_20186_() + motion.f_82480_;
            double z = this.m_20189_() + motion.f_82481_;
            ProjectileUtil.m_37284_(this, 1.0F);
            float f;
            // m_6884_ returns 1.5 here, so motion grows in air and shrinks to 0.8× per tick in
            // water.
            f = this.m_20069_() ? 0.8F : this.m_6884_();//速度倍率, 0.8 in water
            this.m_20256_(motion.m_82520_(this.f_36813_, this.f_36814_, this.f_36815_).m_82490_(f));
            this.m_6034_(x, y, z);
            if (!this.m_9236_().f_46443_ && level instanceof ServerLevel serverLevel) {//服务器的粒子效果
                if (this.m_20069_()) {
                    for(int i = 0; i < 4; ++i) {
                        serverLevel.m_8767_(ParticleTypes.f_123795_, x - motion.f_82479_ * 0.25D,
                                y - motion.f_82480_ * 0.25D, z - motion.f_82481_ * 0.25D, 1,
                                0.1, 0, 0, 0);
                    }
                }
                // During the charge phase motion is zero, so no dust trail appears.
                if (motion.m_82553_() > 0){
                    serverLevel.m_8767_(this.m_5967_(), x + ((new Random().nextFloat() - 0.5F) * 0.1F),
                            y + ((new Random().nextFloat() - 0.5F) * 0.17F), z
                                    + ((new Random().nextFloat() - 0.5F) * 0.1F),1, 0, 0, 0, 0);
                }
                Vec3 centre  = m_20182_().m_82546_(speed.m_82490_(1.5));
                // offset is a half-block vector across speed, used to spread the blade's tip.
                Vec3 offset = speed.m_82537_(m_146892_()).m_82541_().m_82490_(0.5);
                for (float i = 0; i <= 2.4; i +=0.3F){
                    Vec3 pos = centre.m_82549_(speed.m_82490_(i));
                    serverLevel.m_8767_(options, pos.f_82479_, pos.f_82480_, pos.f_82481_, 1, 0, 0, 0,0 );
                }
                // Two edges run from 1.8 to about 3 along speed, their side offset shrinking from
                // 0.6 blocks to zero, so they meet in a point past the shaft.
                for (float i = 1.8F; i <= 3F; i +=0.3F){
                    Vec3 pos = centre.m_82549_(speed.m_82490_(i)).m_82549_(offset.m_82490_(3 - i));
                    Vec3 pos1 = centre.m_82549_(speed.m_82490_(i)).m_82549_(offset.m_82490_(i - 3));
                    serverLevel.m_8767_(options, pos.f_82479_, pos.f_82480_, pos.f_82481_, 1, 0, 0, 0,0 );
                    serverLevel.m_8767_(options,pos1.f_82479_, pos1.f_82480_, pos1.f_82481_, 1, 0, 0, 0,0 );
                }
            }
            // Not reached on either removal branch.
            lifetime++;
        }
    }
    /**
     * Factor applied to motion every tick in air.
     */
    protected float m_6884_() {
        return 1.5F;
    }
    protected boolean m_5931_() {
        return false;
    }
    @Override
    protected void m_5790_(@NotNull EntityHitResult hitResult) {
        super.m_5790_(hitResult);
    }
    /**
     * The parent handler runs first, then Hit, so block hits and entity hits both deal the area
     * damage.
     */
    @Override
    protected void m_6532_(HitResult hitresult) {
        super.m_6532_(hitresult);
        Hit(hitresult);
    }
    /**
     * Runs only server side, and the sword is removed after the first hit, so the area damage
     * happens once.
     */
    private void Hit(HitResult hitresult){//武器落地音效+结束生命
        Level level = this.m_9236_();
        if (!level.m_5776_()) {
            Vec3 centre = hitresult.m_82450_();
            Entity thrower = this.m_19749_();
            // A zero-size box grown by 2 blocks around the hit point, keeping only live entities
            // other than the thrower.
            List<LivingEntity> entityList = new ArrayList<>(
                    level.m_6443_(LivingEntity.class, new AABB(centre, centre)
                            .m_82400_(2), e->e.m_6084_() && e != thrower).stream().toList());
            //转化为实体列表
            for (LivingEntity entity: entityList) {
                // A player owner with no Epic Fight patch deals no damage, though the effects
                // below still apply.
                if (thrower instanceof Player player){//造成攻击动画(尽可能拼接)
                    PlayerPatch<?> playerpatch = EpicFightCapabilities.getEntityPatch(player, PlayerPatch.class);
                    if (playerpatch != null) {
                        EpicFightDamageSource damageSource = playerpatch.getDamageSource(FTAnimations.FIRE_OUT_DRAW, InteractionHand.MAIN_HAND);
                        damageSource.setStunType(StunType.HOLD);//打击僵直,动画无法打断
                        damageSource.setBaseImpact(1.5F);//冲击力
                        damageSource.addRuntimeTag(EpicFightDamageTypeTags.WEAPON_INNATE);//标记为武器固有技能伤害
                        int invTime = entity.f_19802_;//保存无敌时间
                        entity.f_19802_ = 0;//清除无敌时间,防止攻击无效
                        entity.m_6469_(damageSource, attackdam);
                        entity.f_19802_ = invTime;//恢复无敌时间
                    }
                }
                else {
                    entity.m_6469_(this.m_269291_().m_269425_(), attackdam);
                    //由非玩家生物造成伤害,用固定值穿透护甲
                }
                // Both effects go on every entity in range whether or not the damage landed: 2
                // ticks at amplifier 2 and 10 ticks at amplifier 1, ambient, with particles and
                // icon hidden.
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19620_, 2, 2, true, false, false));
                entity.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 10, 1, true, false, false));
            }
            ((ServerLevel) level).m_8767_(ParticleTypes.f_123756_, centre.f_82479_,
                    centre.f_82480_, centre.f_82481_, 10, 0.1, 0.1, 0.1, 1.0);
            // Same sound as the timeout but at volume 10 instead of 0.8.
            level.m_6263_(null, centre.f_82479_, this.m_20186_(), centre.f_82481_,
                    SoundEvents.f_11928_, this.m_5720_(), 10F, 0.5F);
            this.m_146870_();
        }
    }
    /**
     * Dust for the flight trail, in the blade's colour at scale 2.
     */
    @NotNull
    protected ParticleOptions m_5967_() {
        return new DustParticleOptions(options.getColorVec3(), 2);
    }
    @Override
    public boolean m_6087_() {
        return false;
    }
    /**
     * Rejects every damage source without changing any state.
     */
    @Override
    public boolean m_6469_(@NotNull DamageSource source, float amount) {
        return false;
    }
}
