/*
 * Builds and registers the Epic Fight attack animations for a fire-themed tachi moveset: a
 * seven-step combo, a dash, an air slash, draw attacks, a sheathe and a long ultimate.
 * registerAnimations hands build to the animation registry, and build fills each public static
 * accessor through builder.nextAccessor with a factory lambda that constructs the animation and
 * chains its properties and timed events. Server-side events move, launch or damage entities,
 * spawn particles and write skill data such as FireText, while client-side events only spawn local
 * particles or touch the client. ReuseableEventFT holds shared events, and its FireTachiTrail
 * draws a blade trail by keeping the previous blade segment in the passive skill's data between
 * calls. The accessor fields stay null until build has run.
 */
package com.dorvitia.firetachi.animations;

import com.dorvitia.firetachi.FireTachiMod;
import com.dorvitia.firetachi.elsethings.ParticleCircles;
import com.dorvitia.firetachi.events.fire.FireTrail;
import com.dorvitia.firetachi.events.fire.ServerFireKill;
import com.dorvitia.firetachi.net.PacketHandler;
import com.dorvitia.firetachi.particle.FireTachiFlameParticleOptions;
import com.dorvitia.firetachi.skill.FTSkillDataKeys;
import com.dorvitia.firetachi.skill.FTSkills;
import com.dorvitia.firetachi.skill.arts.FireSlashSkill;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import reascer.wom.animation.attacks.BasicMultipleAttackAnimation;
import reascer.wom.animation.attacks.SpecialAttackAnimation;
import reascer.wom.animation.attacks.UltimateAttackAnimation;
import reascer.wom.gameasset.ReuseableEvents;
import reascer.wom.particle.WOMParticles;
import reascer.wom.world.damagesources.WOMExtraDamageInstance;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.AnimationPlayer;
import yesman.epicfight.api.animation.Keyframe;
import yesman.epicfight.api.animation.TransformSheet;
import yesman.epicfight.api.animation.property.AnimationEvent;
import yesman.epicfight.api.animation.property.AnimationProperty;
import yesman.epicfight.api.animation.property.MoveCoordFunctions;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.utils.TimePairList;
import yesman.epicfight.api.utils.math.OpenMatrix4f;
import yesman.epicfight.api.utils.math.ValueModifier;
import yesman.epicfight.api.utils.math.Vec3f;
import yesman.epicfight.gameasset.Armatures;
import yesman.epicfight.gameasset.EpicFightSounds;
import yesman.epicfight.model.armature.HumanoidArmature;
import yesman.epicfight.particle.EpicFightParticles;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;
import yesman.epicfight.world.damagesource.EpicFightDamageSource;
import yesman.epicfight.world.damagesource.EpicFightDamageTypeTags;
import yesman.epicfight.world.damagesource.ExtraDamageInstance;
import yesman.epicfight.world.damagesource.StunType;

@Mod.EventBusSubscriber(modid = FireTachiMod.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class FTAnimations {

    /**
     * First combo step: one phase on toolR with damage ×0.8, impact ×2, HOLD stun, EXTRA_COLLIDERS
     * 2 and basis attack speed 1.8. Its play-speed lambda returns 1.0 whatever speed it is given.
     */
    public static AnimationManager.AnimationAccessor<BasicMultipleAttackAnimation> FIRE_AUTO_1;
    /**
     * Second combo step: damage ×1.1 plus a sweeping-edge extra damage instance, max strikes ×3, a
     * blade-rush hit sound and EVISCERATE hit particle, basis speed 0.75 with attack speed factor
     * 1.5.
     */
    public static AnimationManager.AnimationAccessor<BasicMultipleAttackAnimation> FIRE_AUTO_2;
    /**
     * Third step with three back-to-back phases (0–0.45, 0.45–0.65, 0.65 to the end). Each
     * unindexed call lines up with the first phase and the calls indexed 1 and 2 with the later
     * ones, giving damage 1.5/0.5/0.5, impact 0.4/0.4/0.6, max strikes fixed at 10 and no stun in
     * all three.
     */
    public static AnimationManager.AnimationAccessor<BasicMultipleAttackAnimation> FIRE_AUTO_3;
    /**
     * Fourth step: damage ×2, FALL stun, gravity off from 0.15 to 0.65, movement input cannot
     * cancel it, and a per-tick root-motion rescale toward the target. TimeFlyEvent launches
     * whatever it hits at 0.6.
     */
    public static AnimationManager.AnimationAccessor<BasicMultipleAttackAnimation> FIRE_AUTO_4;
    /**
     * Fifth step: five FireBypass phases every 0.2, the last ending at 2.0, with gravity off from
     * 0 to 1.0. At 1.5 it calls m_183634_, from 1.5 to 1.7 it runs LOOPED_FALLING_MOVE, and at 1.7
     * it starts the library LOOPED_FALLING event.
     */
    public static AnimationManager.AnimationAccessor<BasicMultipleAttackAnimation> FIRE_AUTO_5;
    /**
     * Sixth step: two phases (0–0.5 with FALL stun, 0.5 onward with none), both at damage ×0.5,
     * and basis speed 2.0.
     */
    public static AnimationManager.AnimationAccessor<BasicMultipleAttackAnimation> FIRE_AUTO_6;
    /**
     * Seventh, follow-up step: a SpecialAttackAnimation whose FireDashColider sits on the root
     * joint, tagged WEAPON_INNATE; its own event stops it at 0.8.
     */
    public static AnimationManager.AnimationAccessor<SpecialAttackAnimation> FIRE_AUTO_7;

    /**
     * Dash thrust: one phase from 0 to 0.95 with the air-dash collider, damage ×1.2, impact ×2.5
     * and FALL stun; TimeFlyEvent launches targets at 0.6.
     */
    public static AnimationManager.AnimationAccessor<BasicMultipleAttackAnimation> FIRE_DASH;
    /**
     * Air slash: adds a WOM_TARGET_CURRENT_HEALTH extra damage made with 0.05, allows 20 extra
     * colliders and turns gravity off for 0 to 0.3. Its play-speed lambda holds the animation
     * near-frozen while it drives the entity down and forward, and an event stops it at 0.55.
     */
    public static AnimationManager.AnimationAccessor<BasicMultipleAttackAnimation> FIRE_AIR_SLASH;

    /**
     * Draw slash: plays at 3× until 0.38, calls updateMotion(true) for players at 0.5, and stops
     * itself at 0.7.
     */
    public static AnimationManager.AnimationAccessor<SpecialAttackAnimation> FIRE_OUT_DRAW; //豪带
    /**
     * Ultimate: the constructor timings 2.05, 2.1 and 5.65 frame one long phase with damage ×9.9,
     * impact ×99999.9, unlimited strikes, attack speed factor 0 and gravity off for the whole
     * 0–5.65 run. Its events drive FireText stages, particle rings, a fire trail and a finishing
     * blow at 5.6.
     */
    public static AnimationManager.AnimationAccessor<UltimateAttackAnimation> FIRE_FINAL_ATTACK; //终极绝招
    /**
     * Sheathe: a non-attack StaticAnimation built with false, movement input can cancel it, the
     * play-speed lambda returns 0.5 every tick, and the sheathing sound plays at 0.2 on the
     * client.
     */
    public static AnimationManager.AnimationAccessor<StaticAnimation> SHEATH_IN; //收刀

    /**
     * Draw attack on the root joint with the FBATTOJUTSU collider: it plays at 3× until 0.75 and
     * stops itself at 0.8.
     */
    public static AnimationManager.AnimationAccessor<AttackAnimation> FBATTOJUTSU; //居合
    /**
     * Dash draw attack: RAW_COORD is read once at the start and the per-tick coordinate function
     * is cleared to null. It plays at 3× until 0.7, shows an afterimage at 0.65 and stops at 0.8.
     */
    public static AnimationManager.AnimationAccessor<AttackAnimation> FBATTOJUTSU_DASH; //居合

    /**
     * Same timings and collider as FIRE_AUTO_7, but with the OVERBLOOD_HIT particle, RAW_COORD at
     * the start, no per-tick coordinate function, and play speed 1.5 before 0.5 and 1.05 after.
     */
    public static AnimationManager.AnimationAccessor<SpecialAttackAnimation> FIRE_LAI; //铃

    /**
     * Called once per registry pass through registerAnimations. Each nextAccessor call pairs a
     * resource path with a factory, and each factory calls biped.get() inside itself rather than
     * once here, so joints are read from the armature when that factory runs.
     */
    public static void build(AnimationManager.AnimationBuilder builder) {
        // One armature accessor is shared by every animation below; toolR carries blade-bound
        // phases and rootJoint carries the body-bound dash and draw colliders.
        AssetAccessor<? extends HumanoidArmature> biped = Armatures.BIPED;

        //1段
        FIRE_AUTO_1 = builder.nextAccessor("biped/combat/fire_auto_1", (accessor) -> new BasicMultipleAttackAnimation(
                0.05F, 0.0F, 0.2F, 0.2F, null, biped.get().toolR, accessor, biped)
                .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.8F))
                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(2F))
                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.HOLD)
                .addProperty(AnimationProperty.AttackAnimationProperty.EXTRA_COLLIDERS, 2)
                .addProperty(AnimationProperty.AttackAnimationProperty.BASIS_ATTACK_SPEED, 1.8F)
                .addEvents(ReuseableEventFT.FireTachiTrail)
                .addProperty(AnimationProperty.ActionAnimationProperty.MOVE_VERTICAL, true)
                .addProperty(AnimationProperty.ActionAnimationProperty.STOP_MOVEMENT, false)
                .addProperty(AnimationProperty.StaticAnimationProperty.PLAY_SPEED_MODIFIER, (dynamicAnimation, livingEntityPatch, speed, prevElapsedTime, elapsedTime) -> 1.0f)//动画播放速度（目前为常速
                .addProperty(AnimationProperty.ActionAnimationProperty.COORD_GET, FireSlashSkill.modelCoord())
        );



        //2段
        FIRE_AUTO_2 = builder.nextAccessor("biped/combat/fire_auto_2", (accessor) -> new BasicMultipleAttackAnimation(
                0.2F, 0.1F, 0.55F, 0.7F, null, biped.get().toolR, accessor, biped)
                .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(1.1F))
                .addProperty(AnimationProperty.AttackPhaseProperty.EXTRA_DAMAGE, Set.of(ExtraDamageInstance.SWEEPING_EDGE_ENCHANTMENT.create()))
                .addProperty(AnimationProperty.AttackPhaseProperty.MAX_STRIKES_MODIFIER, ValueModifier.multiplier(3F))
                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.HOLD)
                .addProperty(AnimationProperty.AttackPhaseProperty.HIT_SOUND, EpicFightSounds.BLADE_RUSH_FINISHER.get())
                .addProperty(AnimationProperty.AttackPhaseProperty.PARTICLE, EpicFightParticles.EVISCERATE)
                .addProperty(AnimationProperty.AttackAnimationProperty.BASIS_ATTACK_SPEED, 0.75F)
                .addProperty(AnimationProperty.AttackAnimationProperty.ATTACK_SPEED_FACTOR, 1.5F)//攻速系数
                .addEvents(ReuseableEventFT.FireTachiTrail)
                .addProperty(AnimationProperty.ActionAnimationProperty.MOVE_VERTICAL, true)
                .addProperty(AnimationProperty.ActionAnimationProperty.STOP_MOVEMENT, false)
                .addProperty(AnimationProperty.StaticAnimationProperty.PLAY_SPEED_MODIFIER, (dynamicAnimation, livingEntityPatch, speed, prevElapsedTime, elapsedTime) -> 1.0f)//动画播放速度（目前为常速
                .addProperty(AnimationProperty.ActionAnimationProperty.COORD_GET, FireSlashSkill.modelCoord())

        );

        //3段
        FIRE_AUTO_3 = builder.nextAccessor("biped/combat/fire_auto_3", (accessor) -> new BasicMultipleAttackAnimation(
                0.05F, accessor, biped,
                new AttackAnimation.Phase(0.0F, 0.3F, 0.4F, 0.45F, 0.45F, biped.get().toolR, null),
                new AttackAnimation.Phase(0.45F, 0.5F, 0.6F, 0.65F, 0.65F, biped.get().toolR, null),
                new AttackAnimation.Phase(0.65F, 0.7F, 1.0F, 1.0F, Float.MAX_VALUE, biped.get().toolR, null))

                .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(1.5F))
                .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.5F),1)
                .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.5F),2)
                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(0.4F))
                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(0.4F),1)
                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(0.6F),2)
                .addProperty(AnimationProperty.AttackPhaseProperty.MAX_STRIKES_MODIFIER, ValueModifier.setter(10f))
                .addProperty(AnimationProperty.AttackPhaseProperty.MAX_STRIKES_MODIFIER, ValueModifier.setter(10f),1)
                .addProperty(AnimationProperty.AttackPhaseProperty.MAX_STRIKES_MODIFIER, ValueModifier.setter(10f),2)
                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.NONE)
                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.NONE,1)
                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.NONE,2)
                .addProperty(AnimationProperty.AttackAnimationProperty.BASIS_ATTACK_SPEED, 1.6F)
                .addProperty(AnimationProperty.ActionAnimationProperty.MOVE_VERTICAL, true)
                .addProperty(AnimationProperty.ActionAnimationProperty.STOP_MOVEMENT, false)
                .addProperty(AnimationProperty.StaticAnimationProperty.PLAY_SPEED_MODIFIER, (dynamicAnimation, livingEntityPatch, speed, prevElapsedTime, elapsedTime) -> 1.0f)//动画播放速度（目前为常速
                .addProperty(AnimationProperty.ActionAnimationProperty.COORD_GET, FireSlashSkill.modelCoord())
                .addEvents(ReuseableEventFT.FireTachiTrail)

        );


        //4段
        FIRE_AUTO_4 = builder.nextAccessor("biped/combat/fire_auto_4", ((accessor) -> new BasicMultipleAttackAnimation(
                0.05F, 0.25F, 0.4F, 1.0F, null, biped.get().toolR, accessor, biped)

                .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(2.0F))
                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.2F))
                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.FALL)
                .addProperty(AnimationProperty.AttackAnimationProperty.BASIS_ATTACK_SPEED, 1.0F)
                .addProperty(AnimationProperty.ActionAnimationProperty.MOVE_VERTICAL, true)
                .addProperty(AnimationProperty.ActionAnimationProperty.STOP_MOVEMENT, false)
                .addProperty(AnimationProperty.ActionAnimationProperty.NO_GRAVITY_TIME, TimePairList.create( 0.15F, 0.65F))
                .addProperty(AnimationProperty.ActionAnimationProperty.CANCELABLE_MOVE, false)
                .addProperty(AnimationProperty.StaticAnimationProperty.PLAY_SPEED_MODIFIER, (dynamicAnimation, livingEntityPatch, speed, prevElapsedTime, elapsedTime) -> 1.0f)//动画播放速度（目前为常速
                .addProperty(AnimationProperty.ActionAnimationProperty.COORD_SET_TICK, (dynamicAnimation, entitypatch, transformSheet) -> {
                    // The tick function writes transformSheet only for player patches; for any
                    // other patch the sheet is left as it is.
                    LivingEntity attackTarget = entitypatch.getTarget();
                    if (entitypatch instanceof PlayerPatch<?> playerPatch) {
                        // Rescaling happens only when FIXED_MOVE_DISTANCE is absent or false and a
                        // target exists; otherwise the else branch copies the raw Root track
                        // unchanged.
                        if (!dynamicAnimation.getRealAnimation().get().getProperty(AnimationProperty.AttackAnimationProperty.FIXED_MOVE_DISTANCE).orElse(false) && attackTarget != null) {
                            // The scaling below edits the keyframes of the sheet returned by
                            // copyAll, not the track returned by getTransfroms.
                            TransformSheet transform = dynamicAnimation.getTransfroms().get("Root").copyAll();
                            Keyframe[] keyframes = transform.getKeyframes();
                            int startFrame = 0;
                            int endFrame = transform.getKeyframes().length - 1;
                            // The last keyframe's translation is the total root travel of the
                            // animation; it is measured against the wanted travel to get the
                            // scale.
                            Vec3f keyLast = keyframes[endFrame].transform().translation();
                            Vec3 pos = entitypatch.getOriginal().m_146892_();
                            Vec3 targetpos = attackTarget.m_20182_();
                            // Wanted travel is the m_165924_ length of targetpos minus pos,
                            // stretched by 1 + 1/attackSpeed, minus 0.75 of the two m_20205_
                            // values summed. Example: length 4 at attack speed 2 gives 4 × 1.5 =
                            // 6; values 0.6 + 0.6 subtract 0.9, leaving 5.1.
                            float horizontalDistance = (float) targetpos.m_82546_(pos).m_165924_() * (1.0F + 1.0F / playerPatch.getAttackSpeed(InteractionHand.MAIN_HAND)) - (attackTarget.m_20205_() + entitypatch.getOriginal().m_20205_()) * 0.75F;
                            // Clamping at zero means a target already inside reach yields no
                            // backward travel.
                            horizontalDistance = Math.max(horizontalDistance, 0.0F);
                            // Only the forward axis is replaced: x keeps the animated sideways
                            // drift, y is zeroed, and z is the negated travel because the root
                            // moves along negative z.
                            Vec3f worldPosition = new Vec3f(keyLast.x, 0.0F, -horizontalDistance);
                            // Scale is the wanted length over the animated length, capped at 2.
                            // Example: keyLast (0, 0, -3) with 5.1 wanted gives 1.7; 8 wanted
                            // gives 2.67, capped to 2; zero wanted with no x drift gives 0,
                            // flattening forward motion.
                            float scale = Math.min(worldPosition.length() / keyLast.length(), 2.0f);
                            // Only z is multiplied on every keyframe, so the curve keeps its
                            // timing and shape and just covers more or less ground; x and y stay
                            // as authored.
                            for (int i = startFrame; i <= endFrame; ++i) {
                                keyframes[i].transform().translation().z *= scale;
                            }
                            // The rescaled copy is written into the sheet the engine uses for this
                            // tick.
                            transformSheet.readFrom(transform);
                        } else {
                            transformSheet.readFrom(dynamicAnimation.getTransfroms().get("Root"));
                        }
                    }
                })
                .addProperty(AnimationProperty.ActionAnimationProperty.COORD_GET, FireSlashSkill.modelCoord())

                .addEvents(ReuseableEventFT.TimeFlyEvent, ReuseableEventFT.FireTachiTrail)

        ));


        //5段
        FIRE_AUTO_5 = builder.nextAccessor("biped/combat/fire_auto_5", (accessor) -> new BasicMultipleAttackAnimation(
                0.05F, accessor, biped,
                new AttackAnimation.Phase(0.0F, 0.0F, 0.1F, 0.15F, 0.15F, biped.get().toolR, FTWeaponColliders.FireBypass),
                new AttackAnimation.Phase(0.15F, 0.2F, 0.3F, 0.35F, 0.35F, biped.get().toolR, FTWeaponColliders.FireBypass),
                new AttackAnimation.Phase(0.35F, 0.4F, 0.5F, 0.55F, 0.55F, biped.get().toolR, FTWeaponColliders.FireBypass),
                new AttackAnimation.Phase(0.55F, 0.6F, 0.7F, 0.75F, 0.75F, biped.get().toolR, FTWeaponColliders.FireBypass),
                new AttackAnimation.Phase(0.75F, 0.8F, 1.0F, 2.0F, Float.MAX_VALUE, biped.get().toolR, FTWeaponColliders.FireBypass))
                .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.5F))
                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.0F))
                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.FALL)
                .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.5F),1)
                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.0F),1)
                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.HOLD,1)
                .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.5F),2)
                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.5F),2)
                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.HOLD,2)
                .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.5F),3)
                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.5F),3)
                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.HOLD,3)
                .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(1.0F),4)
                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.0F),4)
                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.NONE,4)
                .addProperty(AnimationProperty.AttackAnimationProperty.BASIS_ATTACK_SPEED, 1.4F)
                .addProperty(AnimationProperty.ActionAnimationProperty.CANCELABLE_MOVE, false)
                .addProperty(AnimationProperty.ActionAnimationProperty.MOVE_VERTICAL, true)
                .addProperty(AnimationProperty.ActionAnimationProperty.STOP_MOVEMENT, false)
                .addProperty(AnimationProperty.ActionAnimationProperty.NO_GRAVITY_TIME, TimePairList.create(0.0F, 1.0F))
                .addProperty(AnimationProperty.StaticAnimationProperty.PLAY_SPEED_MODIFIER, (dynamicAnimation, livingEntityPatch, speed, prevElapsedTime, elapsedTime) -> 1.0f)//动画播放速度（目前为常速
                .addProperty(AnimationProperty.ActionAnimationProperty.COORD_GET, FireSlashSkill.modelCoord())

                .addEvents(AnimationEvent.InTimeEvent.create(1.7F, ReuseableEvents.LOOPED_FALLING, AnimationEvent.Side.BOTH))
                .addEvents(AnimationEvent.InTimeEvent.create(1.5F, (entitypatch, animation, params) -> {
                    // Runs at 1.5, the same moment the LOOPED_FALLING_MOVE window opens, on both
                    // sides.
                    entitypatch.getOriginal().m_183634_();
                }, AnimationEvent.Side.BOTH))
                .addEvents(AnimationEvent.InPeriodEvent.create(1.5F, 1.7F, ReuseableEventFT.LOOPED_FALLING_MOVE, AnimationEvent.Side.BOTH))
                .addEvents(ReuseableEventFT.FireTachiTrail)


        );

        //6段
        FIRE_AUTO_6 = builder.nextAccessor("biped/combat/fire_auto_6", ((accessor) -> new BasicMultipleAttackAnimation(
                0.05F, accessor, biped,
                new AttackAnimation.Phase(0.0F, 0.25F, 0.4F, 0.5F, 0.5F, biped.get().toolR, null),
                new AttackAnimation.Phase(0.5F, 0.5F, 0.75F, 0.75F, Float.MAX_VALUE, biped.get().toolR, null))

                .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.5F))
                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(0.5F))
                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.FALL)
                .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(0.5F),1)
                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(0.8F),1)
                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.NONE,1)
                .addProperty(AnimationProperty.AttackAnimationProperty.BASIS_ATTACK_SPEED, 2.0F)
                .addProperty(AnimationProperty.ActionAnimationProperty.MOVE_VERTICAL, true)
                .addProperty(AnimationProperty.ActionAnimationProperty.STOP_MOVEMENT, false)
                .addProperty(AnimationProperty.StaticAnimationProperty.PLAY_SPEED_MODIFIER, (dynamicAnimation, livingEntityPatch, speed, prevElapsedTime, elapsedTime) -> 1.0f)//动画播放速度（目前为常速
                .addProperty(AnimationProperty.ActionAnimationProperty.COORD_GET, FireSlashSkill.modelCoord())

                .addEvents(ReuseableEventFT.FireTachiTrail)
        ));

        //7段追击
        FIRE_AUTO_7 = builder.nextAccessor("biped/combat/fire_auto_7", ((accesssor) -> new SpecialAttackAnimation(
                0.15F, 0.35F, 0.5F, 0.8F, 1.05F, FTWeaponColliders.FireDashColider, biped.get().rootJoint, accesssor, biped)

                .addProperty(AnimationProperty.AttackPhaseProperty.SWING_SOUND, EpicFightSounds.WHOOSH_SHARP.get())
                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER,ValueModifier.multiplier(2.0F))
                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.HOLD)
                .addProperty(AnimationProperty.AttackPhaseProperty.SOURCE_TAG, Set.of(EpicFightDamageTypeTags.WEAPON_INNATE))
                .addProperty(AnimationProperty.AttackPhaseProperty.PARTICLE, WOMParticles.ANTITHEUS_HIT)
                .addProperty(AnimationProperty.AttackAnimationProperty.BASIS_ATTACK_SPEED, 2.0f)

                .addProperty(AnimationProperty.ActionAnimationProperty.MOVE_VERTICAL, true)
                .addProperty(AnimationProperty.ActionAnimationProperty.STOP_MOVEMENT, false)
                .addProperty(AnimationProperty.StaticAnimationProperty.PLAY_SPEED_MODIFIER, (dynamicAnimation, livingEntityPatch, speed, prevElapsedTime, elapsedTime) -> {
                    // Plays at 1.2× before 0.5 and at normal speed after. The returned value does
                    // not depend on speed.
                    if (elapsedTime < 0.5f) {
                        return 1.2f;
                    }else {
                        return 1.0f;
                    }
                })//动画播放速度
                .addProperty(AnimationProperty.ActionAnimationProperty.COORD_GET, FireSlashSkill.modelCoord())

                .addEvents(
                        AnimationEvent.InTimeEvent.create(0.05F, ReuseableEvents.SHEATHING_SOUND, AnimationEvent.Side.SERVER),


                        AnimationEvent.InTimeEvent.create(0.5F, (livingEntityPatch, dynamicAnimation, value) -> {
                            // Client-only, since it spawns the local slash particle at 0.5, the
                            // midpoint of the speed switch above.
                            Entity entity = livingEntityPatch.getOriginal();
                            // The entity id is packed into the bits of the first velocity argument
                            // with Double.longBitsToDouble; the velocity arguments are the only
                            // data this particle call carries besides the position.
                            livingEntityPatch.getOriginal().m_9236_().m_7106_(WOMParticles.SHARPCUT_CUT.get(),
                                    entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), Double.longBitsToDouble(entity.m_19879_()), 0.0D, 0.0D);
                        }, AnimationEvent.Side.CLIENT),

                        AnimationEvent.InTimeEvent.create(0.80F, (entitypatch, animation, params) -> {
                            // updateMotion(true) is applied to player patches only; any patch
                            // still reaches stopPlaying below.
                            if (entitypatch instanceof PlayerPatch) {
                                entitypatch.updateMotion(true);
                            }
                            // Ends the animation on the server at 0.8, the same moment as its
                            // fourth timing, instead of letting it run out.
                            entitypatch.stopPlaying(FIRE_AUTO_7);
                        }, AnimationEvent.Side.SERVER),

                        AnimationEvent.InTimeEvent.create(1.9F, (entitypatch, self, params) -> {
                            entitypatch.playSound(EpicFightSounds.WHOOSH.get(), 0, 0f);
                        }, AnimationEvent.Side.SERVER),

                        ReuseableEventFT.FireTachiTrail)
        ));


        //突刺
        FIRE_DASH = builder.nextAccessor("biped/combat/fire_dash", ((accesssor) -> new BasicMultipleAttackAnimation(
                0.05F, accesssor, biped,
                new AttackAnimation.Phase(0.0F, 0.35F, 0.6F, 0.95F, Float.MAX_VALUE, biped.get().toolR, FTWeaponColliders.FireAirDashColider))
                .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(1.2F))
                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(2.5F))
                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.FALL)
                .addProperty(AnimationProperty.AttackPhaseProperty.SOURCE_TAG, Set.of(EpicFightDamageTypeTags.WEAPON_INNATE))
                .addProperty(AnimationProperty.AttackPhaseProperty.HIT_SOUND, EpicFightSounds.BLADE_RUSH_FINISHER.get())
                .addProperty(AnimationProperty.AttackPhaseProperty.PARTICLE, EpicFightParticles.BLADE_RUSH_SKILL)
                .addProperty(AnimationProperty.AttackAnimationProperty.BASIS_ATTACK_SPEED, 1.4f)

                .addProperty(AnimationProperty.ActionAnimationProperty.MOVE_VERTICAL, true)
                .addProperty(AnimationProperty.ActionAnimationProperty.STOP_MOVEMENT, false)
                .addProperty(AnimationProperty.ActionAnimationProperty.CANCELABLE_MOVE, false)
                .addProperty(AnimationProperty.StaticAnimationProperty.PLAY_SPEED_MODIFIER, (dynamicAnimation, livingEntityPatch, speed, prevElapsedTime, elapsedTime) -> 1.0f)//动画播放速度（目前为常速
                .addProperty(AnimationProperty.ActionAnimationProperty.COORD_GET, FireSlashSkill.modelCoord())

                .addEvents(ReuseableEventFT.TimeFlyEvent, ReuseableEventFT.FireTachiTrail)
        ));

        //卷曲
        FIRE_AIR_SLASH = builder.nextAccessor("biped/combat/fire_air_slash", ((accesssor) -> new BasicMultipleAttackAnimation(
                0.05F, 0.25F, 0.55F, 0.75F, FTWeaponColliders.FireAirCometColider, biped.get().toolR, accesssor, biped)

                .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(1.0f))
                .addProperty(AnimationProperty.AttackPhaseProperty.EXTRA_DAMAGE, Set.of(WOMExtraDamageInstance.WOM_TARGET_CURRENT_HEALTH.create(0.05f)))
                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(1.8f))
                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.HOLD)
                .addProperty(AnimationProperty.AttackAnimationProperty.EXTRA_COLLIDERS, 20)
                .addProperty(AnimationProperty.AttackAnimationProperty.BASIS_ATTACK_SPEED, 1.25f)
                .addProperty(AnimationProperty.ActionAnimationProperty.MOVE_VERTICAL, true)
                .addProperty(AnimationProperty.ActionAnimationProperty.STOP_MOVEMENT, false)
                .addProperty(AnimationProperty.ActionAnimationProperty.CANCELABLE_MOVE, false)
                .addProperty(AnimationProperty.ActionAnimationProperty.NO_GRAVITY_TIME, TimePairList.create(0.0F, 0.3F))
                .addProperty(AnimationProperty.StaticAnimationProperty.PLAY_SPEED_MODIFIER, (dynamicAnimation, livingEntityPatch, speed, prevElapsedTime, elapsedTime) -> {
                    // Only the 0.35–0.45 window is special; outside it the lambda returns 1 and
                    // the animation plays normally.
                    if (elapsedTime >= 0.35f && elapsedTime < 0.45f) {
                        // Coordinates are taken as floats for the downward block search that finds
                        // the ground under the entity.
                        float dpx = (float) livingEntityPatch.getOriginal().m_20185_();
                        float dpy = (float) livingEntityPatch.getOriginal().m_20186_();
                        float dpz = (float) livingEntityPatch.getOriginal().m_20189_();
                        // Starting at the entity's own block, the search steps down one block
                        // while the state is a BushBlock or passes m_60795_, and stops at
                        // Blocks.f_50626_, so dpy ends on the first block that fails the test.
                        BlockState block = livingEntityPatch.getOriginal().m_9236_().m_8055_(new BlockPos.MutableBlockPos(dpx, dpy, dpz));
                        while ((block.m_60734_() instanceof BushBlock || block.m_60795_()) && !block.m_60713_(Blocks.f_50626_)) {
                            dpy -= 1.0F;
                            block = livingEntityPatch.getOriginal().m_9236_().m_8055_(new BlockPos.MutableBlockPos(dpx, dpy, dpz));
                        }
                        // Height above that block, minus 1 and floored at 0. Example: at y 73.5
                        // with the first failing block at 69 the search ends at 69.5, so the
                        // height is 4 − 1 = 3; standing right on it gives 0.
                        float distanceToGround = (float) Math.max(Math.abs(livingEntityPatch.getOriginal().m_20186_() - dpy) - 1, 0f);

                        LivingEntity livingentity = livingEntityPatch.getOriginal();
                        // Step per call: 2.5 horizontally and 0.25 down, turned about the y axis
                        // by the angle f_20884_ plus 90 degrees so it points where the entity
                        // faces.
                        Vec3f direction = new Vec3f(2.5f, -0.25f, 0);
                        OpenMatrix4f rotation = new OpenMatrix4f().rotate((float) -Math.toRadians(livingEntityPatch.getOriginal().f_20884_ + 90), new Vec3f(0, 1, 0));
                        OpenMatrix4f.transform3v(rotation, direction, direction);

                        // A 3-unit box around the m_20318_(1.0) position; any other entity found
                        // in it ends the dive.
                        AABB box = AABB.m_165882_(livingEntityPatch.getOriginal().m_20318_(1.0F), 3.0D, 3.0D, 3.0D);
                        List<Entity> list = livingEntityPatch.getOriginal().m_9236_().m_45933_(livingEntityPatch.getOriginal(), box);

                        // While more than 0.5 above ground and nothing is in the box, the entity
                        // is pushed along direction and 0.05 is returned, so the animation almost
                        // freezes and the dive repeats every call. Landing, or someone near,
                        // returns 1 and lets the strike play on.
                        if (distanceToGround > 0.5f && list.isEmpty()) {
                            livingentity.m_6478_(MoverType.SELF, direction.toDoubleVector());
                            return 0.05f;
                        } else {
                            return 1f;
                        }
                    }
                    return 1f;
                })//动画播放速度
                .addProperty(AnimationProperty.ActionAnimationProperty.COORD_GET, FireSlashSkill.modelCoord())
                .addEvents(
                        AnimationEvent.InTimeEvent.create(0.25F, ReuseableEvents.RUINE_COMET_AIRBURST, AnimationEvent.Side.CLIENT),
                        AnimationEvent.InTimeEvent.create(0.5F, ReuseableEvents.RUINE_COMET_GROUNDTHRUST, AnimationEvent.Side.CLIENT),
                        ReuseableEventFT.FireTachiTrail,
                        AnimationEvent.InTimeEvent.create(0.55F, (livingEntityPatch, dynamicAnimation, value) -> {
                            // Stops the animation at 0.55, its third constructor timing, right
                            // after the ground thrust event fires at 0.5.
                            livingEntityPatch.stopPlaying(FTAnimations.FIRE_AIR_SLASH);
                        }, AnimationEvent.Side.SERVER))
        ));

        //单刀切
        FIRE_OUT_DRAW = builder.nextAccessor("biped/skill/fire_out_draw", (accessor) -> new SpecialAttackAnimation(
                0.15F, 0.0F, 0.5F, 0.7F, 0.7F, FTWeaponColliders.FireOutDraw, biped.get().rootJoint, accessor, biped)
                .addProperty(AnimationProperty.AttackPhaseProperty.SWING_SOUND, EpicFightSounds.WHOOSH_SHARP.get())
                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(2.7F))
                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.HOLD)
                .addProperty(AnimationProperty.AttackPhaseProperty.SOURCE_TAG, Set.of(EpicFightDamageTypeTags.WEAPON_INNATE))
                .addProperty(AnimationProperty.AttackAnimationProperty.BASIS_ATTACK_SPEED, 2.0F)
                .addProperty(AnimationProperty.AttackPhaseProperty.PARTICLE, WOMParticles.OVERBLOOD_HIT)
                .addProperty(AnimationProperty.StaticAnimationProperty.PLAY_SPEED_MODIFIER, (dynamicAnimation, livingEntityPatch, speed, prevElapsedTime, elapsedTime) -> {
                    // The wind-up before 0.38 plays at 3× so the draw comes out quickly; from then
                    // on it plays at normal rate.
                    if (elapsedTime < 0.38f) {
                        return 3.f;
                    }else {
                        return 1.0f;
                    }
                })//动画播放速度
                .addEvents(
                        AnimationEvent.InTimeEvent.create(0.05F, ReuseableEvents.SHEATHING_SOUND, AnimationEvent.Side.SERVER),
                        AnimationEvent.InTimeEvent.create(0.5F, (entitypatch, animation, params) -> {
                            // Player patches get updateMotion(true) at 0.5, the point where the 3×
                            // wind-up has ended.
                            if (entitypatch instanceof PlayerPatch) {
                                entitypatch.updateMotion(true);
                            }
                        }, AnimationEvent.Side.SERVER),
                        AnimationEvent.InTimeEvent.create(0.7F, (entitypatch, animation, params) -> {
                            // Ends the draw at 0.7, which is both its recovery timing and its end
                            // timing.
                            entitypatch.stopPlaying(FIRE_OUT_DRAW);
                        }, AnimationEvent.Side.SERVER),
                        AnimationEvent.InTimeEvent.create(2.05F, (entitypatch, self, params) -> {
                            // The 2.05 event plays WHOOSH and calls stopPlaying again for the same
                            // animation.
                            entitypatch.playSound(EpicFightSounds.WHOOSH.get(), 0, 0f);
                            entitypatch.stopPlaying(FIRE_OUT_DRAW);
                        }, AnimationEvent.Side.SERVER),
                        ReuseableEventFT.FireTachiTrail
                )
        );

        //终极绝招
        FIRE_FINAL_ATTACK = builder.nextAccessor("biped/skill/fire_final_attack", (accessor) -> new UltimateAttackAnimation(
                0.05F, 2.05F, 2.1F, 5.65F, FTWeaponColliders.FireFinalAttackColider, biped.get().toolR, accessor, biped)
                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.HOLD)
                .addProperty(AnimationProperty.AttackPhaseProperty.DAMAGE_MODIFIER, ValueModifier.multiplier(9.9f))
                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(99999.9f))
                .addProperty(AnimationProperty.AttackPhaseProperty.MAX_STRIKES_MODIFIER, ValueModifier.setter(Float.MAX_VALUE))
                .addProperty(AnimationProperty.AttackPhaseProperty.HIT_SOUND, null)
                .addProperty(AnimationProperty.AttackPhaseProperty.SWING_SOUND, SoundEvents.f_12521_)
                .addProperty(AnimationProperty.AttackPhaseProperty.PARTICLE, WOMParticles.SOLAR_OBSCURIDAD_POLVORA_HIT)
                .addProperty(AnimationProperty.AttackAnimationProperty.ATTACK_SPEED_FACTOR, 0F)
                .addProperty(AnimationProperty.AttackPhaseProperty.SOURCE_TAG, Set.of(DamageTypeTags.f_268738_, DamageTypeTags.f_268630_, DamageTypeTags.f_268490_, DamageTypeTags.f_273918_, DamageTypeTags.f_268437_, DamageTypeTags.f_268413_, DamageTypeTags.f_276146_))
                .addProperty(AnimationProperty.ActionAnimationProperty.NO_GRAVITY_TIME, TimePairList.create(0.0f, 5.65f))
                .addProperty(AnimationProperty.StaticAnimationProperty.PLAY_SPEED_MODIFIER, (dynamicAnimation, livingEntityPatch, speed, prevElapsedTime, elapsedTime) -> {
                    // The 2.05 threshold matches the 2.05 timing passed to the constructor and the
                    // 2.05 burst event. Only the wind-up before it plays at 40% of speed.
                    if (elapsedTime >= 0 && elapsedTime < 2.05f) {
                        return speed * 0.4f;
                    } else {
                        return speed;
                    }
                })//动画播放速度
                .addEvents(

                        AnimationEvent.InPeriodEvent.create(0.05f, 2.25f, (entitypatch, animation, params) -> {
                            // The event is registered for Side.SERVER, and the ServerLevel cast
                            // two lines down depends on that.
                            AnimationPlayer player = entitypatch.getAnimator().getPlayerFor(animation);
                            LivingEntity entity = entitypatch.getOriginal();
                            ServerLevel level = (ServerLevel) entity.m_9236_();

                            // Elapsed time × 5.7 sets both the starting angle and the ring count
                            // n, so the cone grows as the wind-up goes on. Example: elapsed 1.0
                            // gives n = 5.7 and six rings (j = 0…5); elapsed 0.05 gives n = 0.285
                            // and one ring, since 0 < 0.285.
                            float theta = player.getElapsedTime() * 5.7f;
                            float n = theta;
                            ParticleOptions ringParticle = new FireTachiFlameParticleOptions(0.45f, 1f, 0f, 0f);
                            ParticleOptions burstParticle = new FireTachiFlameParticleOptions(0.4f, 0f, 0f, 0f);

                            // The blade joint's bound transform in the current pose is pushed 0.4
                            // along its local −z and turned about y by f_20884_ + 180 degrees to
                            // face it into world orientation.
                            OpenMatrix4f transformMatrix = entitypatch.getArmature().getBoundTransformFor(entitypatch.getAnimator().getPose(0F), Armatures.BIPED.get().toolR);
                            transformMatrix.translate(new Vec3f(0, 0, -0.4f));
                            OpenMatrix4f.mul(new OpenMatrix4f().rotate((float) -Math.toRadians(entity.f_20884_ + 180), new Vec3f(0, 1, 0)), transformMatrix, transformMatrix);

                            // Translations on the matrix accumulate: after −1 on z, then (0, 0.3,
                            // 1), the net move is 0.3 up; after (0.3, −0.3, 0) it is 0.3 sideways.
                            // So vec4 is the blade axis while vec1 and vec2 span the ring plane,
                            // all relative to vec0.
                            Vec3 vec0 = new Vec3(transformMatrix.m30, transformMatrix.m31, transformMatrix.m32);
                            transformMatrix.translate(new Vec3f(0, 0, -1));
                            Vec3 vec4 = new Vec3(transformMatrix.m30, transformMatrix.m31, transformMatrix.m32).m_82546_(vec0);
                            transformMatrix.translate(new Vec3f(0, 0.3f, 1));
                            Vec3 vec1 = new Vec3(transformMatrix.m30, transformMatrix.m31, transformMatrix.m32).m_82546_(vec0);
                            transformMatrix.translate(new Vec3f(0.3f, -0.3f, 0));
                            Vec3 vec2 = new Vec3(transformMatrix.m30, transformMatrix.m31, transformMatrix.m32).m_82546_(vec0);
                            Vec3 pos = entity.m_20182_();
                            // vec0 was relative to the entity; adding the entity position turns it
                            // into the world-space centre of the first ring.
                            vec0 = vec0.m_82549_(pos);

                            // Each new ring centre steps 0.8 along the blade axis.
                            vec4 = vec4.m_82541_().m_82490_(0.8d);

                            // Ring j uses a = n − j, so rings shrink along the blade: radius
                            // factor a × 0.6, about π·a particles, and r = a/25 as the burst
                            // spread. Example: n = 5.7, j = 0 gives 18 particles with angle steps
                            // of 2/5.7 ≈ 0.35 and spread 0.228.
                            for (int j = 0; j < n; j++) {
                                float a = n - j;
                                float r = a / 25;
                                for (int i = 0; i < Math.PI * a; i++) {
                                    // A point on the ellipse spanned by vec1 and vec2 at angle
                                    // theta, scaled by the ring factor below.
                                    Vec3 vec3 = vec1.m_82490_(Math.cos(theta)).m_82549_(vec2.m_82490_(Math.sin(theta)));
                                    vec3 = vec3.m_82490_(a * 0.6d);
                                    level.m_8767_(ringParticle, vec0.f_82479_ + vec3.f_82479_, vec0.f_82480_ + vec3.f_82480_, vec0.f_82481_ + vec3.f_82481_, 1, 0.0, 0.0, 0.0, 0.0);
                                    // theta is not reset between rings, so each ring starts where
                                    // the last one stopped; wrapping keeps it within 0 to 2π.
                                    theta = theta + 2f / a;
                                    if (theta > Math.PI * 2) {
                                        theta = (float) (theta - Math.PI * 2);
                                    }
                                }
                                // Seven burst particles at the ring centre, with r passed in the
                                // last three spread arguments.
                                level.m_8767_(burstParticle, vec0.f_82479_, vec0.f_82480_, vec0.f_82481_, 7, 0.0, r, r, r);
                                vec0 = vec0.m_82549_(vec4);
                            }

                            // Built by m_82498_ from 0 and f_20883_ and scaled to 17; only its x
                            // and z are used, putting the effect centre 17 away horizontally at a
                            // fixed 0.13 height.
                            Vec3 view = Vec3.m_82498_(0, entity.f_20883_).m_82490_(17);
                            Vec3 center = pos.m_82520_(view.f_82479_, 0.13, view.f_82481_);

                            // The first circle's size scales with the wind-up: n = 5.7 gives
                            // 25.65.
                            float a = n * 4.5f;
                            Vec3 up = new Vec3(0, 1, 0);
                            ParticleCircles.sixTrancleCircle1(a, n, new FireTachiFlameParticleOptions(1.5f, 1f, 1f, 0.7f), level, center, up, 0.9f);
                            // The centre moves 4 up for the cube and smoke, then 1.5 back down, so
                            // the pull point ends 2.5 above the base circle.
                            center = center.m_82549_(up.m_82490_(4));
                            level.m_8767_(ParticleTypes.f_123745_, center.f_82479_, center.f_82480_, center.f_82481_, 20, 1, 0.2, 0.2, 0.2);
                            ParticleCircles.cubeParticle(17, n / 2f, new FireTachiFlameParticleOptions(1.3f, 0.5f, 0.0f, 1.0f), level, center, up, 0.9f);
                            center = center.m_82546_(up.m_82490_(1.5));

                            // Collects every living entity other than the caster that passes
                            // m_6084_ within 30 horizontally and 20 vertically of the pull point.
                            List<LivingEntity> entityList = new ArrayList<>(level.m_6443_(LivingEntity.class, new AABB(center, center).m_82377_(30, 20, 30)
                                    , e -> e.m_6084_() && e != entity)

                                    .stream().toList());

                            if (!entityList.isEmpty()) {
                                for (LivingEntity livingEntity : entityList) {

                                    // Each entity gets 0.15 of its offset to the pull point passed
                                    // to m_20256_, every tick of the window. Example: an offset of
                                    // (10, −2, 0) gives (1.5, −0.3, 0), so entities farther away
                                    // are drawn faster.
                                    Vec3 speed = new Vec3(center.f_82479_ - livingEntity.m_20185_(), center.f_82480_ - livingEntity.m_20186_(), center.f_82481_ - livingEntity.m_20189_());
                                    speed = speed.m_82490_(0.15d);
                                    livingEntity.m_20256_(speed);
                                }
                            }

                        }, AnimationEvent.Side.SERVER),

                        AnimationEvent.InPeriodEvent.create(1.8f, 2.15f, (entitypatch, animation, params) -> {
                            // During 1.8–2.15 a far longer trail is drawn along the blade, from
                            // −0.2 to −21.4, only for server player patches.
                            if (entitypatch instanceof ServerPlayerPatch playerPatch) {
                                ReuseableEventFT.ParticleTrail(playerPatch
                                        , -0.2f, -21.4F
                                        , ParticleTypes.f_123745_, ParticleTypes.f_123744_);
                            }
                        }, AnimationEvent.Side.SERVER),

                        AnimationEvent.InTimeEvent.create(0.05F, (entitypatch, animation, params) -> {
                            // The caster gets MobEffects.f_19621_ for 247 ticks at amplifier 10,
                            // flagged ambient and hidden.
                            entitypatch.getOriginal().m_7292_(new MobEffectInstance(MobEffects.f_19621_, 247, 10, true, false, false));
                        }, AnimationEvent.Side.SERVER),
                        AnimationEvent.InTimeEvent.create(0.05F, (entitypatch, animation, params) -> {
                            // Side.CLIENT keeps this call, which goes through the client-only
                            // Minecraft class, off the server.
                            Minecraft.m_91087_().m_91397_().m_120186_();
                        }, AnimationEvent.Side.CLIENT),

                        AnimationEvent.InTimeEvent.create(2.05F, (entitypatch, animation, params) -> {

                            // 2.05 is where the slowed wind-up ends and the strike begins; two
                            // short effects are applied to the caster here.
                            LivingEntity entity = entitypatch.getOriginal();
                            entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 65, 10, true, false, false));
                            entity.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 21, 0, true, false, false));

                            ServerLevel level = (ServerLevel) entity.m_9236_();
                            Vec3 pos = entity.m_20182_();
                            // One loud sound, volume 100 and pitch 0.85, at the caster's block
                            // position.
                            level.m_5594_(null, BlockPos.m_274446_(pos), SoundEvents.f_12521_, SoundSource.VOICE, 100.0F, 0.85F);

                            Vec3f direction = new Vec3f(0f, 0f, 0f);
                            // 34 random points: the offsets, x in [−7.2, 16.8), y in [−2.6, 10.4),
                            // z in [−10, 10), are turned about y by f_19859_ + 90 degrees;
                            // transforming the zero vector leaves only that turned offset.
                            for (int i = 0; i < 34; i++) {
                                direction = new Vec3f(0f, 0f, 0f);
                                OpenMatrix4f rotation = new OpenMatrix4f().rotate((float) -Math.toRadians(entitypatch.getOriginal().f_19859_ + 90), new Vec3f(0F, 1F, 0F));
                                rotation.translate(new Vec3f((new Random().nextFloat() - 0.3f) * 24f, (new Random().nextFloat() - 0.2f) * 13f, (new Random().nextFloat() - 0.5f) * 20f));
                                OpenMatrix4f.transform3v(rotation, direction, direction);
                                level.m_8767_(ParticleTypes.f_123756_, entitypatch.getOriginal().m_20185_() + direction.x, entitypatch.getOriginal().m_20186_() + 1.5d + direction.y, entitypatch.getOriginal().m_20189_() + direction.z, 2, 0.5, 0.0, 0.5, 0.0);
                            }

                            // Ten columns, each of ten particles rising by y³ × 0.003 for y = 2 to
                            // 11, which is 0.024 at the bottom and 3.993 at the top, so they bunch
                            // low and spread out high.
                            for (int i = 0; i < 10; i++) {
                                direction = new Vec3f(0f, 0f, 0f);
                                OpenMatrix4f rotation = new OpenMatrix4f().rotate((float) -Math.toRadians(entitypatch.getOriginal().f_19859_ + 90), new Vec3f(0F, 1F, 0F));
                                rotation.translate(new Vec3f((new Random().nextFloat() - 0.1f) * 24f, (new Random().nextFloat() - 0.2f) * 3f, (new Random().nextFloat() - 0.5f) * 7f));
                                OpenMatrix4f.transform3v(rotation, direction, direction);
                                for (int y = 2; y < 12; y++) {
                                    level.m_8767_(ParticleTypes.f_123744_, entitypatch.getOriginal().m_20185_() + direction.x, entitypatch.getOriginal().m_20186_() + direction.y + y * y * y * 0.003f, entitypatch.getOriginal().m_20189_() + direction.z, 2, 0.5, 0.3, 0.3, 0.3);
                                }
                            }

                            Vec3 view = Vec3.m_82498_(0, entity.f_20883_).m_82490_(19);
                            // The fire trail starts 19 from the entity on the side opposite view,
                            // 2 up.
                            Vec3 center = pos.m_82520_(-view.f_82479_, 2, -view.f_82481_);

                            // The trail's damage source uses the DamageTypes.f_268631_ entry from
                            // the damage-type registry, not the Epic Fight source of the
                            // animation.
                            DamageSource source = new DamageSource(level.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268631_));
                            // Damage is the value of attribute f_22281_ run through
                            // getModifiedBaseDamage, or 100 if the entity has no such attribute.
                            AttributeInstance attribute = entity.m_21051_(Attributes.f_22281_);
                            float damage = 100f;
                            if (attribute != null) {
                                damage = (float) attribute.m_22135_();
                                damage = entitypatch.getModifiedBaseDamage(damage);
                            }
                            // A 30% boost: a base of 10 becomes 13, and the 100 fallback becomes
                            // 130.
                            damage *= 1.3f;
                            // The trail is queued in ServerFireKill together with the
                            // reverse-offset start point and the view vector, and is handled
                            // outside this event.
                            ServerFireKill.addToFireTrail(level, new FireTrail(source, entity, damage, 1.5, center, view, 9f, 110));

                        }, AnimationEvent.Side.SERVER),

                        AnimationEvent.InTimeEvent.create(5.6f, (entitypatch, animation, params) -> {

                            // Runs at 5.6, just before the 5.65 timing, on the entities this
                            // animation has actually hit.
                            List<LivingEntity> entityList = entitypatch.getCurrentlyActuallyHitEntities();
                            LivingEntity player = entitypatch.getOriginal();
                            ServerLevel level = (ServerLevel) player.m_9236_();

                            // All finishing calls share the one Epic Fight damage source built for
                            // this animation and the main hand.
                            EpicFightDamageSource damageSource = entitypatch.getDamageSource(FIRE_FINAL_ATTACK, InteractionHand.MAIN_HAND);

                            if (!entityList.isEmpty()) {
                                for (LivingEntity entity : entityList) {
                                    if (entity != null) {
                                        // For each entity still passing m_6084_, the code calls
                                        // m_6469_ with m_21233_() + 10, then m_6667_, then
                                        // m_21153_(−1.0F), in that order.
                                        if (entity.m_6084_()) {
                                            entity.m_6469_(damageSource, entity.m_21233_() + 10);
                                            entity.m_6667_(damageSource);
                                            entity.m_21153_(-1.0F);
                                            // An entity that still passes m_6084_ after all three
                                            // calls is queued in ServerFireKill under its m_20148_
                                            // value.
                                            if (entity.m_6084_()) {
                                                ServerFireKill.addToKillFire(damageSource, entity.m_20148_());
                                            }
                                            // The burst is placed halfway up the entity, at
                                            // m_20206_ × 0.5.
                                            level.m_8767_(ParticleTypes.f_123746_, entity.m_20185_(), entity.m_20186_() + entity.m_20206_() * 0.5, entity.m_20189_(), 10, 0.5, 0.5, 0.5, 0.5);
                                        }
                                    }
                                }
                                int soundIndex = 0;
                                // The bound is exclusive, so every hit entity can be chosen. With
                                // one entity the call is skipped and index 0 is used.
                                if (entityList.size() > 1) {
                                    soundIndex = new Random().nextInt(0, entityList.size());
                                }
                                // One sound for the whole group, played at the randomly chosen
                                // entity's position.
                                level.m_5594_(null, BlockPos.m_274446_(entityList.get(soundIndex).m_20182_()), SoundEvents.f_11892_, SoundSource.VOICE, 5.0F, 1.0F);
                            }


                            // The same downward block search as the air slash, with y keeping the
                            // starting height.
                            float dpx = (float) player.m_20185_();
                            float dpy = (float) player.m_20186_();
                            float y = dpy;
                            float dpz = (float) player.m_20189_();
                            BlockState block = level.m_8055_(new BlockPos.MutableBlockPos(dpx, dpy, dpz));
                            while ((block.m_60734_() instanceof BushBlock || block.m_60795_()) && !block.m_60713_(Blocks.f_50626_)) {
                                dpy -= 1.0F;
                                block = level.m_8055_(new BlockPos.MutableBlockPos(dpx, dpy, dpz));
                            }
                            // Each search step is exactly 1.0, so the drop is whole and t is 5, 45
                            // or 80. Example: a one-block drop gives 40 + 5 = 45; two or more give
                            // at least 85, capped at 80; no step gives 5.
                            int t = (int) Math.min(40f * (y - dpy) + 5f, 80f);
                            // Effect f_19591_ lasts t ticks, so higher starting points give longer
                            // durations.
                            player.m_7292_(new MobEffectInstance(MobEffects.f_19591_, t, 0, true, false, false));

                        }, AnimationEvent.Side.SERVER),

                        AnimationEvent.InTimeEvent.create(5.75f, (entitypatch, animation, params) -> {
                            // Stops at 5.75, after both the 5.65 timing and the 5.6 finishing
                            // event.
                            entitypatch.stopPlaying(FIRE_FINAL_ATTACK);
                        }, AnimationEvent.Side.SERVER),

                        AnimationEvent.InTimeEvent.create(2.3f, (entitypatch, animation, params) -> {
                            // At 2.3, just after the strike starts, every entity hit so far gets a
                            // random vector from m_82498_, with the first argument in [−90, 90)
                            // and the second in [−180, 180), passed to m_20256_; each entity draws
                            // its own pair.
                            List<LivingEntity> entityList = entitypatch.getCurrentlyActuallyHitEntities();
                            for (LivingEntity entity : entityList) {

                                Vec3 speed = Vec3.m_82498_(new Random().nextFloat(-90, 90), new Random().nextFloat(-180, 180));
                                entity.m_20256_(speed);
                            }
                        }, AnimationEvent.Side.SERVER),

                        AnimationEvent.InTimeEvent.create(0.05f, (entitypatch, animation, params) -> {
                            // FireText goes to stage 1 at 0.05, 2 at 0.7, 3 at 1.4 and back to 0
                            // at 2.15, written with setDataSync. Each write needs the innate skill
                            // container and its FireText key. The events are listed out of time
                            // order, but each carries its own trigger time.
                            if (entitypatch instanceof ServerPlayerPatch playerPatch) {
                                SkillContainer container = playerPatch.getSkill(FTSkills.FireTachiInnate);
                                if (container != null && container.getDataManager().hasData(FTSkillDataKeys.FireText.get()))
                                    container.getDataManager().setDataSync(FTSkillDataKeys.FireText.get(), 1);
                            }
                        }, AnimationEvent.Side.SERVER),
                        AnimationEvent.InTimeEvent.create(0.7f, (entitypatch, animation, params) -> {
                            // Stage 2 of the FireText sequence, under the same container and key
                            // checks.
                            if (entitypatch instanceof ServerPlayerPatch playerPatch) {
                                SkillContainer container = playerPatch.getSkill(FTSkills.FireTachiInnate);
                                if (container != null && container.getDataManager().hasData(FTSkillDataKeys.FireText.get()))
                                    container.getDataManager().setDataSync(FTSkillDataKeys.FireText.get(), 2);
                            }
                        }, AnimationEvent.Side.SERVER),
                        AnimationEvent.InTimeEvent.create(1.4f, (entitypatch, animation, params) -> {
                            // Stage 3, the last before the reset at 2.15.
                            if (entitypatch instanceof ServerPlayerPatch playerPatch) {
                                SkillContainer container = playerPatch.getSkill(FTSkills.FireTachiInnate);
                                if (container != null && container.getDataManager().hasData(FTSkillDataKeys.FireText.get()))
                                    container.getDataManager().setDataSync(FTSkillDataKeys.FireText.get(), 3);
                            }
                        }, AnimationEvent.Side.SERVER),
                        AnimationEvent.InTimeEvent.create(2.15f, (entitypatch, animation, params) -> {
                            // At 2.15 FireText is reset to 0, after the 2.05 strike has begun.
                            if (entitypatch instanceof ServerPlayerPatch playerPatch) {
                                SkillContainer container = playerPatch.getSkill(FTSkills.FireTachiInnate);
                                if (container != null && container.getDataManager().hasData(FTSkillDataKeys.FireText.get()))
                                    container.getDataManager().setDataSync(FTSkillDataKeys.FireText.get(), 0);
                            }
                        }, AnimationEvent.Side.SERVER)

                )

        );


        // The sheathing sound is added before the play-speed property; both go into the same
        // chain, so this order has no effect on timing.
        SHEATH_IN = builder.nextAccessor("biped/living/katana_sheathe", (accessor) -> new StaticAnimation(0.1F, false, accessor, biped)
                .addProperty(AnimationProperty.ActionAnimationProperty.MOVE_VERTICAL, true)
                .addProperty(AnimationProperty.ActionAnimationProperty.STOP_MOVEMENT, false)
                .addProperty(AnimationProperty.ActionAnimationProperty.CANCELABLE_MOVE, true)
                .addEvents(
                        AnimationEvent.InTimeEvent.create(0.2F, ReuseableEvents.SHEATHING_SOUND, AnimationEvent.Side.CLIENT))
                .addProperty(AnimationProperty.StaticAnimationProperty.PLAY_SPEED_MODIFIER, (dynamicAnimation, livingEntityPatch, speed, prevElapsedTime, elapsedTime) -> 0.5F))
        ;


        // The 3× window in its play-speed lambda ends at 0.75, matching the 0.75 passed to the
        // constructor, and the stop event uses the 0.8 value.
        FBATTOJUTSU = builder.nextAccessor("biped/skill/fbattojutsu", (accessor) -> new AttackAnimation(
                0.15F, 0.0F, 0.75F, 0.8F, 1.2F, FTWeaponColliders.FBATTOJUTSU, biped.get().rootJoint, accessor, biped)
                .addProperty(AnimationProperty.AttackPhaseProperty.SWING_SOUND, EpicFightSounds.WHOOSH_SHARP.get())
                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(2.7F))
                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.HOLD)


                .addProperty(AnimationProperty.StaticAnimationProperty.PLAY_SPEED_MODIFIER, (dynamicAnimation, livingEntityPatch, speed, prevElapsedTime, elapsedTime) -> {
                    // 3× before 0.75 makes the wind-up brief; after it the draw plays at normal
                    // rate.
                    if (elapsedTime < 0.75) {
                        return 3.f;
                    }else {
                        return 1.0f;
                    }
                })//动画播放速度
                .addEvents(
                        AnimationEvent.InTimeEvent.create(0.05F, ReuseableEvents.SHEATHING_SOUND, AnimationEvent.Side.CLIENT),
                        ReuseableEventFT.FireTachiTrail,
                        AnimationEvent.InTimeEvent.create(0.8F, (livingEntityPatch, dynamicAnimation, value) -> {
                            // Ends on the server at 0.8, ahead of the 1.2 end timing.
                            livingEntityPatch.stopPlaying(FBATTOJUTSU);
                        }, AnimationEvent.Side.SERVER))
        );

        // Armatures.BIPED is the same accessor held in biped, so the joint and armature match the
        // other animations.
        FBATTOJUTSU_DASH = builder.nextAccessor("biped/skill/fbattojutsu_dash", (accessor) -> new AttackAnimation(
                0.15F, 0.43F, 0.7F, 0.8F, 1.4F, FTWeaponColliders.FBATTOJUTSU_DASH, Armatures.BIPED.get().rootJoint, accessor, Armatures.BIPED)
                .addProperty(AnimationProperty.AttackPhaseProperty.SWING_SOUND, EpicFightSounds.WHOOSH_SHARP.get())
                .addProperty(AnimationProperty.ActionAnimationProperty.COORD_SET_BEGIN, MoveCoordFunctions.RAW_COORD)
                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER, ValueModifier.multiplier(2.7F))
                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.HOLD)
                .addProperty(AnimationProperty.ActionAnimationProperty.COORD_SET_TICK, null)


                .addProperty(AnimationProperty.StaticAnimationProperty.PLAY_SPEED_MODIFIER, (dynamicAnimation, livingEntityPatch, speed, prevElapsedTime, elapsedTime) -> {
                    // 3× until 0.7, matching the 0.7 passed to the constructor.
                    if (elapsedTime < 0.7) {
                        return 3.f;
                    }else {
                        return 1.0f;
                    }
                })//动画播放速度
                .addEvents(
                        AnimationEvent.InTimeEvent.create(0.05F, ReuseableEvents.SHEATHING_SOUND, AnimationEvent.Side.CLIENT),
                        AnimationEvent.InTimeEvent.create(0.65F, (livingEntityPatch, dynamicAnimation, value) -> {
                            // Client-only visuals at 0.65, just before the 3× window closes.
                            LivingEntity entity = livingEntityPatch.getOriginal();
                            Level level = entity.m_9236_();
                            // The entity id again rides in the first velocity argument's bits, so
                            // the afterimage can follow this entity.
                            level.m_7106_(
                                    EpicFightParticles.WHITE_AFTERIMAGE.get(),
                                    entity.m_20185_(),
                                    entity.m_20186_(),
                                    entity.m_20189_(),
                                    Double.longBitsToDouble(entity.m_19879_()),
                                    0.0F,
                                    0.0F
                            );
                            RandomSource random = entity.m_217043_();
                            // x and z offsets are the difference of two m_188500_ draws, doubled;
                            // y stays 0, so the extra particle lands at foot height near the
                            // entity.
                            double rx = (random.m_188500_() - random.m_188500_()) * 2;
                            double ry = 0;
                            double rz = (random.m_188500_() - random.m_188500_()) * 2;
                            level.m_7106_(ParticleTypes.f_123813_, entity.m_20185_() + rx, entity.m_20186_() + ry, entity.m_20189_() + rz, random.m_188500_() * 0.005, 0, 0);

                        }, AnimationEvent.Side.CLIENT),
                        ReuseableEventFT.FireTachiTrail,
                        AnimationEvent.InTimeEvent.create(0.8F, (livingEntityPatch, dynamicAnimation, value) -> {
                            // Ends on the server at 0.8, ahead of the 1.4 end timing.
                            livingEntityPatch.stopPlaying(FBATTOJUTSU_DASH);
                        }, AnimationEvent.Side.SERVER))


        );


        FIRE_LAI = builder.nextAccessor("biped/combat/fire_lai", ((accesssor) -> new SpecialAttackAnimation(
                0.15F, 0.35F, 0.5F, 0.8F, 1.05F, FTWeaponColliders.FireDashColider, biped.get().rootJoint, accesssor, biped)

                .addProperty(AnimationProperty.AttackPhaseProperty.SWING_SOUND, EpicFightSounds.WHOOSH_SHARP.get())
                .addProperty(AnimationProperty.AttackPhaseProperty.IMPACT_MODIFIER,ValueModifier.multiplier(2.0F))
                .addProperty(AnimationProperty.AttackPhaseProperty.STUN_TYPE, StunType.HOLD)
                .addProperty(AnimationProperty.AttackPhaseProperty.SOURCE_TAG, Set.of(EpicFightDamageTypeTags.WEAPON_INNATE))
                .addProperty(AnimationProperty.AttackPhaseProperty.PARTICLE, WOMParticles.OVERBLOOD_HIT)
                .addProperty(AnimationProperty.AttackAnimationProperty.BASIS_ATTACK_SPEED, 2.0f)

                .addProperty(AnimationProperty.ActionAnimationProperty.STOP_MOVEMENT, false)
                .addProperty(AnimationProperty.ActionAnimationProperty.COORD_SET_BEGIN, MoveCoordFunctions.RAW_COORD)
                .addProperty(AnimationProperty.ActionAnimationProperty.COORD_SET_TICK, null)

                .addProperty(AnimationProperty.StaticAnimationProperty.PLAY_SPEED_MODIFIER, (dynamicAnimation, livingEntityPatch, speed, prevElapsedTime, elapsedTime) -> {
                    // Plays at 1.5× before 0.5 and at 1.05× after; unlike FIRE_AUTO_7 it never
                    // drops to normal speed.
                    if (elapsedTime < 0.5f) {
                        return 1.5f;
                    }else {
                        return 1.05f;
                    }
                })//动画播放速度
                .addEvents(
                        AnimationEvent.InTimeEvent.create(0.05F, ReuseableEvents.SHEATHING_SOUND, AnimationEvent.Side.SERVER),

                        AnimationEvent.InTimeEvent.create(0.5F, (livingEntityPatch, dynamicAnimation, value) -> {
                            Entity entity = livingEntityPatch.getOriginal();
                            // Same id-in-velocity packing as the other SHARPCUT_CUT spawns.
                            livingEntityPatch.getOriginal().m_9236_().m_7106_(WOMParticles.SHARPCUT_CUT.get(),
                                    entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), Double.longBitsToDouble(entity.m_19879_()), 0.0D, 0.0D);
                        }, AnimationEvent.Side.CLIENT),

                        AnimationEvent.InTimeEvent.create(0.80F, (entitypatch, animation, params) -> {
                            // updateMotion(true) is applied to players only; any patch still
                            // reaches stopPlaying below.
                            if (entitypatch instanceof PlayerPatch) {
                                entitypatch.updateMotion(true);
                            }
                            // Ends FIRE_LAI on the server at 0.8.
                            entitypatch.stopPlaying(FIRE_LAI);
                        }, AnimationEvent.Side.SERVER),

                        AnimationEvent.InTimeEvent.create(1.9F, (entitypatch, self, params) -> {
                            // The 1.9 event plays WHOOSH through playSound with 0 and 0f.
                            entitypatch.playSound(EpicFightSounds.WHOOSH.get(), 0, 0f);
                        }, AnimationEvent.Side.SERVER),

                        ReuseableEventFT.FireTachiTrail)
        ));
    }

    /**
     * Fires once on the mod bus when Epic Fight collects animations.
     */
    @SubscribeEvent
    public static void registerAnimations(AnimationManager.AnimationRegistryEvent event) {
        // Registers build under this mod's id; the accessors are filled when the builder runs
        // build.
        event.newBuilder(FireTachiMod.MODID, FTAnimations::build);
    }


    /**
     * Holds the shared events as static finals; they are created when the nested class is first
     * used, which happens inside build.
     */
    private static class ReuseableEventFT {
        //击飞命中目标
        public static final AnimationEvent.InTimeEvent TimeFlyEvent = AnimationEvent.InTimeEvent.create(0.6f, (entitypatch, self, params) -> {

            // Runs at a fixed 0.6 in FIRE_AUTO_4 and FIRE_DASH, on the entities those animations
            // have actually hit.
            List<LivingEntity> entityList = entitypatch.getCurrentlyActuallyHitEntities();

            if (!entityList.isEmpty()) {
                for (LivingEntity livingEntity : entityList) {
                    // Only entities still passing m_6084_ are affected, so those killed by the hit
                    // are skipped.
                    if (livingEntity.m_6084_()) {
                        // Effect f_19591_ for 70 ticks at amplifier 2, not ambient and hidden.
                        livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 70, 2, false, false, false));
                        // Adds 1.3 to the y of the current m_20184_ vector and keeps x and z.
                        // Example: (0.1, −0.08, 0) becomes (0.1, 1.22, 0).
                        livingEntity.m_20256_(new Vec3(livingEntity.m_20184_().f_82479_, livingEntity.m_20184_().f_82480_ + 1.3, livingEntity.m_20184_().f_82481_));
                    }
                }
            }
        }, AnimationEvent.Side.SERVER);

        //后跳事件
        public static final AnimationEvent.E0 LOOPED_FALLING_MOVE = (entitypatch, self, params) -> {

            // Used in FIRE_AUTO_5 from 1.5 to 1.7. It first finds the block under the entity with
            // the same downward search as the other events.
            float dpx = (float) entitypatch.getOriginal().m_20185_();
            float dpy = (float) entitypatch.getOriginal().m_20186_();
            float dpz = (float) entitypatch.getOriginal().m_20189_();
            BlockState block = entitypatch.getOriginal().m_9236_().m_8055_(new BlockPos.MutableBlockPos(dpx, dpy, dpz));
            while ((block.m_60734_() instanceof BushBlock || block.m_60795_()) && !block.m_60713_(Blocks.f_50626_)) {
                dpy -= 1.0F;
                block = entitypatch.getOriginal().m_9236_().m_8055_(new BlockPos.MutableBlockPos(dpx, dpy, dpz));
            }
            // dpy is cut to a whole number so the height below is measured from that value.
            dpy = (int) dpy;


            float A	= 4.0f;
            float B = 0.01F;
            // Horizontal push rises with height h and levels off at 4: 4 × (1 − e^(−0.01h)).
            // Example: h = 10 gives 0.381; h = 50 gives 1.574.
            float vertical_distance = (float) (A * (1.0-Math.exp(-B*(entitypatch.getOriginal().m_20186_() - dpy))));

            // Pushes only when more than 4 above that block and the y of m_20184_ is below −0.08,
            // so nothing happens near the ground or while not yet falling.
            if ((entitypatch.getOriginal().m_20186_() - dpy > 4) && (entitypatch.getOriginal().m_20184_().f_82480_ < -0.08f)) {

                LivingEntity livingentity = entitypatch.getOriginal();
                // Half the curve value is used, so the step per call stays under 2; it is turned
                // about y by f_20884_ + 90 degrees and applied through m_6478_ with
                // MoverType.SELF.
                Vec3f direction = new Vec3f(0.5f* vertical_distance, 0, 0);
                OpenMatrix4f rotation = new OpenMatrix4f().rotate((float) -Math.toRadians(entitypatch.getOriginal().f_20884_ + 90), new Vec3f(0, 1, 0));
                OpenMatrix4f.transform3v(rotation, direction, direction);
                livingentity.m_6478_(MoverType.SELF, direction.toDoubleVector());

            }
        };

        //刀光残影
        public static final AnimationEvent.InPeriodEvent FireTachiTrail = AnimationEvent.InPeriodEvent.create(0, Float.MAX_VALUE, (entityPatch, self, params) -> {
            // Drawn only on server player patches, and only while the entity state reports
            // movementLocked, so the trail follows active swings.
            if (entityPatch instanceof ServerPlayerPatch playerPatch && entityPatch.getEntityState().movementLocked()) {
                // Covers the blade from −0.4 to −3.6 along the tool joint's local z.
                ParticleTrail(playerPatch, -0.4F, -3.6F, ParticleTypes.f_123745_, ParticleTypes.f_123744_);
            }
        }, AnimationEvent.Side.SERVER);




        /**
         * Draws particles between the blade segment seen on the previous call and the current one.
         * The previous segment comes from, and the current one is stored into, the
         * FireTachiPassive skill data, so calls for one player must run in tick order.
         */
        public static void ParticleTrail(ServerPlayerPatch playerPatch, float beginpos, float endpos, SimpleParticleType particleType1, SimpleParticleType particleType2) {
            ServerPlayer entity = playerPatch.getOriginal();
            ServerLevel level = entity.m_284548_();

            // Spacing is 2.5 samples per unit of blade. Example: −0.4 to −3.6 gives length 3.2,
            // numberOf 8 and partialScale 1/7 ≈ 0.143; −0.2 to −21.4 gives 53 samples and a step
            // of 1/52.
            float length = Math.abs(endpos - beginpos);
            float numberOf = length * 2.5f;

            float partialScale = 1.0F / (numberOf - 1.0F);
            // The tool joint's bound transform, moved to beginpos and turned about y by f_20884_ +
            // 180 degrees, yields the blade's start point in entity-relative space.
            OpenMatrix4f transformMatrix = playerPatch.getArmature().getBoundTransformFor(playerPatch.getAnimator().getPose(0F), Armatures.BIPED.get().toolR);
            transformMatrix.translate(new Vec3f(0, 0, beginpos));
            OpenMatrix4f.mul(new OpenMatrix4f().rotate((float) -Math.toRadians(entity.f_20884_ + 180), new Vec3f(0, 1, 0)), transformMatrix, transformMatrix);

            Vec3 vec0 = new Vec3(transformMatrix.m30, transformMatrix.m31, transformMatrix.m32);
            transformMatrix.translate(new Vec3f(0, 0, endpos - beginpos));
            // Moving the matrix on by endpos − beginpos and subtracting the start gives the blade
            // vector from start to end.
            Vec3 vec1 = new Vec3(transformMatrix.m30, transformMatrix.m31, transformMatrix.m32).m_82546_(vec0);

            // The blade vector is normalized and set to exactly length, then the start point is
            // made world-space by adding the entity position.
            vec1 = vec1.m_82541_().m_82490_(length);
            vec0 = vec0.m_82549_(entity.m_20182_());

            // These will hold the start point and blade vector saved on the previous call.
            Vec3 vec2 = null;  //上
            Vec3 vec3 = null;  //下


            SkillContainer container = playerPatch.getSkill(FTSkills.FireTachiPassive);
            // Without the passive skill there is nowhere to keep the previous segment, so no trail
            // is drawn.
            if (container == null) {
                return;
            } else {
                // Each key is read before it is overwritten, so vec2 and vec3 get the old values
                // while the new ones are stored for the next call; a key that is missing leaves
                // its variable null.
                if (container.getDataManager().hasData(FTSkillDataKeys.vec0.get())) {
                    vec2 = container.getDataManager().getDataValue(FTSkillDataKeys.vec0.get());
                    container.getDataManager().setDataSync(FTSkillDataKeys.vec0.get(), vec0);
                }
                if (container.getDataManager().hasData(FTSkillDataKeys.vec1.get())) {
                    vec3 = container.getDataManager().getDataValue(FTSkillDataKeys.vec1.get());
                    container.getDataManager().setDataSync(FTSkillDataKeys.vec1.get(), vec1);
                }
            }

            // Particles need both stored values, and neither may be the Vec3.f_82478_ instance;
            // otherwise the call only refreshes the stored data.
            if (vec2 != null && vec3 != null && vec2 != Vec3.f_82478_ && vec3 != Vec3.f_82478_) {
                // vec4 is how far the blade start moved since the last call; its length ablength
                // is split into steps inside ParticleAdd.
                Vec3 vec4 = vec0.m_82546_(vec2);
                double ablength = vec4.m_82553_();
                // A random split point between 0.3 and 0.7 gives the part of the blade nearer the
                // start one particle type and the outer part the other.
                float adlength = new Random().nextFloat(0.3f, 0.7f);

                // Example at step 1/7 with split 0.5: the first call samples 0, 0.143, 0.286 and
                // 0.429, the second 0.5, 0.643, 0.786 and 0.929.
                ParticleAdd(0, adlength, partialScale, ablength, length, vec0, vec1, vec2, vec3, vec4, level, particleType1);
                ParticleAdd(adlength, 1, partialScale, ablength, length, vec0, vec1, vec2, vec3, vec4, level, particleType2);
            } else {
                return;
            }


        }

        /**
         * For each sample position t along the blade, fills the gap between the old and new blade
         * positions at that t with particles spaced about 0.25 apart.
         */
        private static void ParticleAdd(float begin, float end, float partialScale, double ablength, double aclength, Vec3 vec0, Vec3 vec1, Vec3 vec2, Vec3 vec3, Vec3 vec4, ServerLevel level, ParticleOptions particleType) {
            // The loop runs while interpolation ≤ end with float steps, so the last sample may
            // stop short of end.
            for (float interpolation = begin; interpolation <= end; interpolation += partialScale) {
                // vec7 walks from the old blade start toward the new one, one vec4 step per
                // particle.
                Vec3 vec7 = vec2;
                Vec3 vec8 = vec2.m_82549_(vec3.m_82490_(interpolation));
                Vec3 vec9 = vec0.m_82549_(vec1.m_82490_(interpolation));
                // vec5 spans from the old blade point at t to the new one; its length over 0.25
                // sets how many particles fill the gap. Example: a gap of 1.0 gives aalength 4 and
                // four particles.
                Vec3 vec5 = vec9.m_82546_(vec8);
                double aalength = vec5.m_82553_() / 0.25d;
                // vec4 is rescaled from its own direction on every sample, so each step is
                // ablength / aalength whatever its previous length; aalength steps carry vec7 from
                // the old start to the new one.
                vec4 = vec4.m_82541_().m_82490_(ablength).m_82490_(1d / aalength);
                // Distance from the blade start to the sample point, the same for every particle
                // in this sample.
                double length1 = aclength * interpolation;

                // Particle speed is (1 − 1/aalength) × 0.31, so wide gaps get faster particles:
                // aalength 4 gives 0.2325, while aalength 0.5 gives −0.31, which reverses the
                // direction.
                double speed = 1 - 1 / aalength;
                speed = speed * 0.31d;
                for (int i = 0; i < aalength; i++) {
                    // The particle's direction blends from the old blade vector toward the new one
                    // as i goes from 0 to aalength, then is normalized.
                    Vec3 vec6 = vec1.m_82490_(i / aalength).m_82549_(vec3.m_82490_(((aalength) - i) / aalength)).m_82541_();

                    Vec3 vec11 = vec6.m_82490_(length1);
                    // Each particle sits length1 out from the moving start point along the blended
                    // direction, sweeping the arc between the two blade positions.
                    Vec3 vec12 = vec7.m_82549_(vec11);

                    Vec3 vec10 = vec12.m_82546_(vec9);
                    // The velocity points from the particle toward the new blade point at t, with
                    // the speed computed above.
                    vec10 = vec10.m_82541_().m_82490_(speed);

                    // PacketHandler.ParticleToAll sends one particle at vec12 with velocity vec10
                    // and zero spread.
                    PacketHandler.ParticleToAll(particleType, vec12, vec10, 1, 0f, 0f, 0f);

                    vec7 = vec7.m_82549_(vec4);

                }
            }

        }

    }

}
