// Stand-in for Epic Fight's LivingEntityPatch (yesman.epicfight.world.capabilities.entitypatch):
// the animator, state, armature and attack helpers of a living entity.
package yesman.epicfight.world.capabilities.entitypatch;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.Animator;
import yesman.epicfight.api.animation.LivingMotion;
import yesman.epicfight.api.animation.LivingMotions;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.model.Armature;
import yesman.epicfight.api.utils.math.OpenMatrix4f;
import yesman.epicfight.api.utils.math.Vec3f;
import yesman.epicfight.gameasset.Armatures;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.item.CapabilityItem;
import yesman.epicfight.world.damagesource.EpicFightDamageSource;

public abstract class LivingEntityPatch<T extends LivingEntity> extends EntityPatch<T> {
    protected final Animator animator = new Animator(this);
    protected EntityState state = EntityState.DEFAULT;
    protected LivingMotion currentLivingMotion = LivingMotions.IDLE;
    private final List<LivingEntity> currentlyActuallyHitEntities = new ArrayList<>();
    private Vec3 lastPosition;

    protected LivingEntityPatch(T original) {
        super(original);
    }

    public Animator getAnimator() {
        return animator;
    }

    /**
     * Always the biped armature in this stub, while Epic Fight returns the armature set for the
     * entity's type.
     */
    public Armature getArmature() {
        return Armatures.BIPED.get();
    }

    /** The entity this one aims its attacks at. */
    public abstract LivingEntity getTarget();

    public EntityState getEntityState() {
        return state;
    }

    public void updateEntityState() {
        var player = animator.getPlayerFor(null);
        state = player.getAnimation().get().getState(this, player.getElapsedTime());
    }

    /**
     * Plays only on this side's animator, while Epic Fight's server also sends the animation to
     * the clients tracking the entity.
     */
    @SuppressWarnings("unchecked")
    public void playAnimationSynchronized(AssetAccessor<? extends StaticAnimation> animation, float transitionTimeModifier) {
        animator.playAnimation((AnimationManager.AnimationAccessor<? extends StaticAnimation>) animation, transitionTimeModifier);
    }

    public void stopPlaying(AssetAccessor<? extends StaticAnimation> animation) {
        animator.stopPlaying(animation);
    }

    /** The entities the current animation has hurt so far. */
    public List<LivingEntity> getCurrentlyActuallyHitEntities() {
        return currentlyActuallyHitEntities;
    }

    /**
     * The hand is ignored and the base impact is fixed at 0.5, while Epic Fight takes impact and
     * armor negation from the weapon in that hand.
     */
    public EpicFightDamageSource getDamageSource(AssetAccessor<? extends StaticAnimation> animation, InteractionHand hand) {
        EpicFightDamageSource source = new EpicFightDamageSource(original.m_269291_().m_269333_(original), animation);
        source.setBaseImpact(0.5F);
        return source;
    }

    /** Called after an animation hurt a target. */
    public void onHurtSomeone(LivingEntity target, EpicFightDamageSource source, float damage) {
        original.m_21335_(target);
    }

    /** Picks the living motion from how the entity moved since the last update. */
    public void updateMotion(boolean considerInaction) {
        Vec3 position = original.m_20182_();
        if (considerInaction && state.inaction()) {
            currentLivingMotion = LivingMotions.IDLE;
        } else if (lastPosition != null && position.m_82546_(lastPosition).m_165924_() > 0.01) {
            currentLivingMotion = original.m_20184_().m_165924_() > 0.2 ? LivingMotions.RUN : LivingMotions.WALK;
        } else {
            currentLivingMotion = LivingMotions.IDLE;
        }
        lastPosition = position;
    }

    /** Plays a sound at the entity, its pitch raised by a random amount between the two. */
    public void playSound(SoundEvent sound, float pitchModifierMin, float pitchModifierMax) {
        float pitch = 1.0F + pitchModifierMin + original.m_217043_().m_188501_() * (pitchModifierMax - pitchModifierMin);
        original.m_9236_().m_6263_(null, original.m_20185_(), original.m_20186_(), original.m_20189_(), sound, original.m_5720_(), 1.0F, pitch);
    }

    public float getModifiedBaseDamage(float baseDamage) {
        return baseDamage;
    }

    public float getAttackSpeed(InteractionHand hand) {
        AttributeInstance speed = original.m_21051_(Attributes.f_22283_);
        return speed == null ? 4.0F : (float) speed.m_22135_();
    }

    /** The yaw the model is drawn with. */
    public float getYRot() {
        return original.f_20883_;
    }

    /** The model's place and facing: translation to the entity, then the model's yaw. */
    public OpenMatrix4f getModelMatrix(float partialTicks) {
        Vec3 pos = original.m_20318_(partialTicks);
        OpenMatrix4f matrix = new OpenMatrix4f().translate(new Vec3f((float) pos.f_82479_, (float) pos.f_82480_, (float) pos.f_82481_));
        return matrix.rotate(-(float) Math.toRadians(getYRot() + 180.0F), new Vec3f(0.0F, 1.0F, 0.0F));
    }

    public CapabilityItem getHoldingItemCapability(InteractionHand hand) {
        return EpicFightCapabilities.getItemStackCapability(original.m_21120_(hand));
    }

    /** Each tick of the entity, on its side. */
    public void tick() {
        animator.tick();
        updateEntityState();
        updateMotion(true);
    }
}
