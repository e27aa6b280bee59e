// Stand-in for Epic Fight's TransformSheet (yesman.epicfight.api.animation): written from the mod's callers.
package yesman.epicfight.api.animation;

import java.util.List;

/** One joint's animation track: keyframes sorted by time. */
public class TransformSheet {
    private Keyframe[] keyframes;

    public TransformSheet(List<Keyframe> keyframes) {
        this(keyframes.toArray(new Keyframe[0]));
    }

    public TransformSheet(Keyframe[] keyframes) {
        this.keyframes = keyframes;
    }

    /** The keyframe array, live: changes to its elements change this sheet. */
    public Keyframe[] getKeyframes() {
        return this.keyframes;
    }

    /** A deep copy: new keyframes with copied transforms. */
    public TransformSheet copyAll() {
        return new TransformSheet(copyFrames(this.keyframes));
    }

    /** Replaces this sheet's keyframes with deep copies of the other sheet's. */
    public void readFrom(TransformSheet other) {
        this.keyframes = copyFrames(other.keyframes);
    }

    /**
     * The transform at the given time, interpolated between the surrounding keyframes
     * (translation linearly). Before the first / after the last keyframe the end frame's
     * transform is used. An empty sheet gives the identity. The result is a new object.
     */
    public JointTransform getInterpolatedTransform(float time) {
        if (this.keyframes.length == 0) {
            return JointTransform.empty();
        }
        Keyframe first = this.keyframes[0];
        Keyframe last = this.keyframes[this.keyframes.length - 1];
        if (time <= first.time()) {
            return first.transform().copy();
        }
        if (time >= last.time()) {
            return last.transform().copy();
        }
        int next = 1;
        while (next < this.keyframes.length - 1 && this.keyframes[next].time() < time) {
            next++;
        }
        Keyframe before = this.keyframes[next - 1];
        Keyframe after = this.keyframes[next];
        float span = after.time() - before.time();
        float t = span <= 0.0F ? 1.0F : (time - before.time()) / span;
        return JointTransform.interpolate(before.transform(), after.transform(), t);
    }

    private static Keyframe[] copyFrames(Keyframe[] frames) {
        Keyframe[] copies = new Keyframe[frames.length];
        for (int i = 0; i < frames.length; i++) {
            copies[i] = frames[i].copy();
        }
        return copies;
    }
}
