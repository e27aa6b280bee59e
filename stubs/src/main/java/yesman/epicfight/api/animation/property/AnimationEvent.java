// Stand-in for Epic Fight's AnimationEvent (yesman.epicfight.api.animation.property): code an
// animation runs at a time or through a period, on one side or both.
package yesman.epicfight.api.animation.property;

import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public abstract class AnimationEvent {
    protected final E0 event;
    protected final Side side;

    protected AnimationEvent(E0 event, Side side) {
        this.event = event;
        this.side = side;
    }

    /** Fires the event if this tick's time window calls for it and the side matches. */
    public abstract void executeIfTime(LivingEntityPatch<?> entitypatch, AssetAccessor<? extends StaticAnimation> animation, float prevElapsed, float elapsed);

    /** The latest time this event needs the animation to reach (Float.MAX_VALUE for open periods). */
    public abstract float latestTime();

    protected void fire(LivingEntityPatch<?> entitypatch, AssetAccessor<? extends StaticAnimation> animation, float prevElapsed, float elapsed) {
        if (side.predicate(entitypatch.isLogicalClient())) {
            event.fire(entitypatch, animation, new AnimationParameters(prevElapsed, elapsed));
        }
    }

    public record AnimationParameters(float prevElapsedTime, float elapsedTime) {
    }

    @FunctionalInterface
    public interface E0 {
        void fire(LivingEntityPatch<?> entitypatch, AssetAccessor<? extends StaticAnimation> animation, AnimationParameters params);
    }

    public enum Side {
        CLIENT,
        SERVER,
        BOTH;

        public boolean predicate(boolean isLogicalClient) {
            return this == BOTH || (this == CLIENT) == isLogicalClient;
        }
    }

    /** Fires once, on the tick its time is passed. */
    public static class InTimeEvent extends AnimationEvent {
        private final float time;

        private InTimeEvent(float time, E0 event, Side side) {
            super(event, side);
            this.time = time;
        }

        public static InTimeEvent create(float time, E0 event, Side side) {
            return new InTimeEvent(time, event, side);
        }

        @Override
        public void executeIfTime(LivingEntityPatch<?> entitypatch, AssetAccessor<? extends StaticAnimation> animation, float prevElapsed, float elapsed) {
            if (prevElapsed < time && time <= elapsed) {
                fire(entitypatch, animation, prevElapsed, elapsed);
            }
        }

        @Override
        public float latestTime() {
            return time;
        }
    }

    /** Fires each tick inside its period. */
    public static class InPeriodEvent extends AnimationEvent {
        private final float start, end;

        private InPeriodEvent(float start, float end, E0 event, Side side) {
            super(event, side);
            this.start = start;
            this.end = end;
        }

        public static InPeriodEvent create(float start, float end, E0 event, Side side) {
            return new InPeriodEvent(start, end, event, side);
        }

        @Override
        public void executeIfTime(LivingEntityPatch<?> entitypatch, AssetAccessor<? extends StaticAnimation> animation, float prevElapsed, float elapsed) {
            if (start <= elapsed && elapsed <= end) {
                fire(entitypatch, animation, prevElapsed, elapsed);
            }
        }

        @Override
        public float latestTime() {
            return end == Float.MAX_VALUE ? start : end;
        }
    }
}
