// Stand-in for Epic Fight's StaticAnimation (yesman.epicfight.api.animation.types): an animation's
// properties and events and its time. The clips are art that isn't shipped: a clip lasts until
// its latest timing or event time, and its Root sheet is plain keyframes.
package yesman.epicfight.api.animation.types;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.AnimationPlayer;
import yesman.epicfight.api.animation.JointTransform;
import yesman.epicfight.api.animation.Keyframe;
import yesman.epicfight.api.animation.TransformSheet;
import yesman.epicfight.api.animation.property.AnimationEvent;
import yesman.epicfight.api.animation.property.AnimationProperty;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.model.Armature;
import yesman.epicfight.api.utils.math.Vec3f;
import yesman.epicfight.world.capabilities.entitypatch.EntityState;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.entity.eventlistener.AnimationBeginEvent;
import yesman.epicfight.world.entity.eventlistener.AnimationEndEvent;
import yesman.epicfight.world.entity.eventlistener.PlayerEventListener;

public class StaticAnimation {
    protected final AnimationManager.AnimationAccessor<? extends StaticAnimation> accessor;
    protected final AssetAccessor<? extends Armature> armature;
    protected final float transitionTime;
    protected final boolean repeat;
    private final Map<AnimationProperty<?>, Object> properties = new HashMap<>();
    protected final List<AnimationEvent> events = new ArrayList<>();
    private Map<String, TransformSheet> transforms;

    public StaticAnimation(float transitionTime, boolean repeat, AnimationManager.AnimationAccessor<? extends StaticAnimation> accessor, AssetAccessor<? extends Armature> armature) {
        this.transitionTime = transitionTime;
        this.repeat = repeat;
        this.accessor = accessor;
        this.armature = armature;
    }

    @SuppressWarnings("unchecked")
    public <V, A extends StaticAnimation> A addProperty(AnimationProperty<V> property, V value) {
        if (property instanceof AnimationProperty.AttackPhaseProperty<V> phaseProperty) {
            return addProperty(phaseProperty, value, 0);
        }
        properties.put(property, value);
        return (A) this;
    }

    @SuppressWarnings("unchecked")
    public <V, A extends StaticAnimation> A addProperty(AnimationProperty.AttackPhaseProperty<V> property, V value, int phaseIndex) {
        setPhaseProperty(property, value, phaseIndex);
        return (A) this;
    }

    protected <V> void setPhaseProperty(AnimationProperty.AttackPhaseProperty<V> property, V value, int phaseIndex) {
        throw new IllegalArgumentException(accessor + " has no attack phases for " + property);
    }

    @SuppressWarnings("unchecked")
    public <A extends StaticAnimation> A addEvents(AnimationEvent... added) {
        events.addAll(List.of(added));
        return (A) this;
    }

    @SuppressWarnings("unchecked")
    public <V> Optional<V> getProperty(AnimationProperty<V> property) {
        return Optional.ofNullable((V) properties.get(property));
    }

    public AnimationManager.AnimationAccessor<? extends StaticAnimation> getAccessor() {
        return accessor;
    }

    public AnimationManager.AnimationAccessor<? extends StaticAnimation> getRealAnimation() {
        return accessor;
    }

    public boolean isRepeat() {
        return repeat;
    }

    /** The latest of the animation's timings and event times. */
    public float getTotalTime() {
        float total = 0.0F;
        for (AnimationEvent event : events) {
            total = Math.max(total, event.latestTime());
        }
        return total;
    }

    /** The joint sheets; only Root is kept: still, or a one-block step forward for action animations. */
    public Map<String, TransformSheet> getTransfroms() {
        if (transforms == null) {
            transforms = new HashMap<>();
            float end = Math.max(getTotalTime(), 0.05F);
            float forward = this instanceof ActionAnimation ? -1.0F : 0.0F;
            transforms.put("Root", new TransformSheet(List.of(
                    new Keyframe(0.0F, JointTransform.getTranslation(new Vec3f(0.0F, 0.0F, 0.0F))),
                    new Keyframe(end, JointTransform.getTranslation(new Vec3f(0.0F, 0.0F, forward))))));
        }
        return transforms;
    }

    /**
     * Only the player begin event fires here. Epic Fight's begin also runs the animation's
     * on-begin events.
     */
    public void begin(LivingEntityPatch<?> entitypatch) {
        if (entitypatch instanceof PlayerPatch<?> playerpatch) {
            playerpatch.getEventListener().triggerEvents(PlayerEventListener.EventType.ANIMATION_BEGIN_EVENT, new AnimationBeginEvent(playerpatch, this));
        }
    }

    /**
     * Only the player end event fires here. Epic Fight's end also runs the animation's on-end
     * events.
     */
    public void end(LivingEntityPatch<?> entitypatch, AssetAccessor<? extends StaticAnimation> nextAnimation, boolean isEnd) {
        if (entitypatch instanceof PlayerPatch<?> playerpatch) {
            playerpatch.getEventListener().triggerEvents(PlayerEventListener.EventType.ANIMATION_END_EVENT, new AnimationEndEvent(playerpatch, this, isEnd));
        }
    }

    /** The speed the time runs at before the play speed modifier. */
    public float getPlaySpeed(LivingEntityPatch<?> entitypatch) {
        return 1.0F;
    }

    /** One tick: the time moves on by 0.05 s times the speed, then the events in that window fire. */
    public void tick(LivingEntityPatch<?> entitypatch, AnimationPlayer player) {
        float speed = getPlaySpeed(entitypatch);
        Optional<AnimationProperty.PlaybackSpeedModifier> modifier = getProperty(AnimationProperty.StaticAnimationProperty.PLAY_SPEED_MODIFIER);
        if (modifier.isPresent()) {
            speed = modifier.get().modify(this, entitypatch, speed, player.getPrevElapsedTime(), player.getElapsedTime());
        }
        player.advance(0.05F * speed);
        for (AnimationEvent event : events) {
            if (player.getAnimation() != accessor) {
                break;
            }
            event.executeIfTime(entitypatch, accessor, player.getPrevElapsedTime(), player.getElapsedTime());
        }
    }

    /**
     * The state here is fixed at every time. Epic Fight reads the state for the elapsed time from
     * the animation's state spectrum.
     */
    public EntityState getState(LivingEntityPatch<?> entitypatch, float elapsedTime) {
        return EntityState.DEFAULT;
    }

    @Override
    public String toString() {
        return String.valueOf(accessor);
    }
}
