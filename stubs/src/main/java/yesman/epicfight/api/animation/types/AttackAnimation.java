// Stand-in for Epic Fight's AttackAnimation (yesman.epicfight.api.animation.types): phases that,
// in their contact window, hit once each living entity inside the collider in front of the
// attacker; movement is locked until the current phase's recovery.
package yesman.epicfight.api.animation.types;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.registries.RegistryObject;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.AnimationPlayer;
import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.api.animation.property.AnimationProperty;
import yesman.epicfight.api.animation.property.AnimationProperty.AttackAnimationProperty;
import yesman.epicfight.api.animation.property.AnimationProperty.AttackPhaseProperty;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.collider.Collider;
import yesman.epicfight.api.model.Armature;
import yesman.epicfight.api.utils.math.ValueModifier;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.damagesource.EpicFightDamageSource;
import yesman.epicfight.world.damagesource.ExtraDamageInstance;
import yesman.epicfight.world.damagesource.StunType;

public class AttackAnimation extends ActionAnimation {
    public final Phase[] phases;

    /** One phase: antic, preDelay, contact and recovery times, with the collider on a joint. */
    public AttackAnimation(float transitionTime, float antic, float preDelay, float contact, float recovery, Collider collider, Joint colliderJoint,
                           AnimationManager.AnimationAccessor<? extends StaticAnimation> accessor, AssetAccessor<? extends Armature> armature) {
        this(transitionTime, accessor, armature, new Phase(0.0F, antic, preDelay, contact, recovery, Float.MAX_VALUE, colliderJoint, collider));
    }

    public AttackAnimation(float transitionTime, AnimationManager.AnimationAccessor<? extends StaticAnimation> accessor, AssetAccessor<? extends Armature> armature, Phase... phases) {
        super(transitionTime, accessor, armature);
        this.phases = phases;
    }

    @Override
    protected <V> void setPhaseProperty(AttackPhaseProperty<V> property, V value, int phaseIndex) {
        phases[phaseIndex].properties.put(property, value);
    }

    @Override
    public float getTotalTime() {
        float total = super.getTotalTime();
        for (Phase phase : phases) {
            total = Math.max(total, phase.recovery);
            if (phase.end != Float.MAX_VALUE) total = Math.max(total, phase.end);
        }
        return total;
    }

    /** Locked until the recovery of the phase the time is in. */
    @Override
    protected float getMovementLockTime(float elapsedTime) {
        for (Phase phase : phases) {
            if (elapsedTime >= phase.start && elapsedTime < phase.end) return phase.recovery;
        }
        return phases[phases.length - 1].recovery;
    }

    /** Attack speed over the basis speed, weighed by the speed factor. */
    @Override
    public float getPlaySpeed(LivingEntityPatch<?> entitypatch) {
        Float basis = getProperty(AttackAnimationProperty.BASIS_ATTACK_SPEED).orElse(null);
        if (basis == null) {
            return 1.0F;
        }
        float factor = getProperty(AttackAnimationProperty.ATTACK_SPEED_FACTOR).orElse(1.0F);
        return 1.0F + (entitypatch.getAttackSpeed(InteractionHand.MAIN_HAND) / basis - 1.0F) * factor;
    }

    @Override
    public void begin(LivingEntityPatch<?> entitypatch) {
        hitByPhase.remove(entitypatch);
        super.begin(entitypatch);
    }

    private final Map<LivingEntityPatch<?>, Map<Integer, Set<LivingEntity>>> hitByPhase = new HashMap<>();

    @Override
    public void tick(LivingEntityPatch<?> entitypatch, AnimationPlayer player) {
        super.tick(entitypatch, player);
        if (entitypatch.isLogicalClient() || player.getAnimation() != accessor) {
            return;
        }
        float prev = player.getPrevElapsedTime(), now = player.getElapsedTime();
        for (int i = 0; i < phases.length; i++) {
            Phase phase = phases[i];
            if (prev < phase.antic && phase.antic <= now) {
                // With no swing sound property, nothing plays here. Epic Fight falls back to the
                // swing sound of the held weapon.
                phase.getProperty(AttackPhaseProperty.SWING_SOUND).ifPresent(sound -> entitypatch.playSound(sound, 0.0F, 0.0F));
            }
            if (now >= phase.preDelay && prev <= phase.contact) {
                hurtCollidingEntities(entitypatch, i, phase);
            }
        }
    }

    private void hurtCollidingEntities(LivingEntityPatch<?> entitypatch, int phaseIndex, Phase phase) {
        Set<LivingEntity> alreadyHit = hitByPhase.computeIfAbsent(entitypatch, p -> new HashMap<>()).computeIfAbsent(phaseIndex, i -> new HashSet<>());
        Collider collider = phase.collider != null ? phase.collider : entitypatch.getHoldingItemCapability(InteractionHand.MAIN_HAND).getWeaponCollider();
        LivingEntity attacker = entitypatch.getOriginal();
        List<LivingEntity> targets = new ArrayList<>(collider.getCollidingEntities(entitypatch, phase.joint));
        targets.removeAll(alreadyHit);
        targets.sort(Comparator.comparingDouble(target -> target.m_20238_(attacker.m_20182_())));
        // Here the strike count starts from 1. In Epic Fight it starts from the patch's max
        // strikes for the phase's hand, and the modifier then adjusts that value.
        float maxStrikes = phase.getProperty(AttackPhaseProperty.MAX_STRIKES_MODIFIER).map(modifier -> modifier.getResult(1.0F)).orElse(1.0F);
        for (LivingEntity target : targets) {
            if (alreadyHit.size() >= maxStrikes) {
                break;
            }
            alreadyHit.add(target);
            EpicFightDamageSource source = entitypatch.getDamageSource(accessor, InteractionHand.MAIN_HAND);
            source.setStunType(phase.getProperty(AttackPhaseProperty.STUN_TYPE).orElse(StunType.SHORT));
            source.setBaseImpact(phase.getProperty(AttackPhaseProperty.IMPACT_MODIFIER).map(modifier -> modifier.getResult(source.getBaseImpact())).orElse(source.getBaseImpact()));
            for (TagKey<DamageType> tag : phase.getProperty(AttackPhaseProperty.SOURCE_TAG).orElse(Set.of())) {
                source.addRuntimeTag(tag);
            }
            AttributeInstance attackDamage = attacker.m_21051_(Attributes.f_22281_);
            float damage = entitypatch.getModifiedBaseDamage(attackDamage == null ? 0.0F : (float) attackDamage.m_22135_());
            damage = phase.getProperty(AttackPhaseProperty.DAMAGE_MODIFIER).orElse(ValueModifier.multiplier(1.0F)).getResult(damage);
            for (ExtraDamageInstance extra : phase.getProperty(AttackPhaseProperty.EXTRA_DAMAGE).orElse(Set.of())) {
                damage += extra.get(attacker, target, damage);
            }
            // Epic Fight's hits are not held back by the target's invulnerable time.
            target.f_19802_ = 0;
            if (target.m_6469_(source, damage)) {
                entitypatch.getCurrentlyActuallyHitEntities().add(target);
                entitypatch.onHurtSomeone(target, source, damage);
                // With no hit sound property, nothing plays here. Epic Fight falls back to the hit
                // sound of the held weapon.
                SoundEvent hitSound = phase.getProperty(AttackPhaseProperty.HIT_SOUND).orElse(null);
                if (hitSound != null) {
                    entitypatch.playSound(hitSound, 0.0F, 0.0F);
                }
                RegistryObject<? extends ParticleOptions> particle = phase.getProperty(AttackPhaseProperty.PARTICLE).orElse(null);
                if (particle != null && attacker.m_9236_() instanceof ServerLevel level) {
                    level.m_8767_(particle.get(), target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.5, target.m_20189_(), 1, 0.0, 0.0, 0.0, 0.0);
                }
            }
        }
    }

    public static class Phase {
        public final float start, antic, preDelay, contact, recovery, end;
        public final Joint joint;
        public final Collider collider;
        private final Map<AnimationProperty<?>, Object> properties = new HashMap<>();

        /** start, antic (also the pre-delay), contact, recovery and end. */
        public Phase(float start, float antic, float contact, float recovery, float end, Joint joint, Collider collider) {
            this(start, antic, antic, contact, recovery, end, joint, collider);
        }

        public Phase(float start, float antic, float preDelay, float contact, float recovery, float end, Joint joint, Collider collider) {
            this.start = start;
            this.antic = antic;
            this.preDelay = preDelay;
            this.contact = contact;
            this.recovery = recovery;
            this.end = end;
            this.joint = joint;
            this.collider = collider;
        }

        @SuppressWarnings("unchecked")
        public <V> Optional<V> getProperty(AnimationProperty<V> property) {
            return Optional.ofNullable((V) properties.get(property));
        }
    }
}
