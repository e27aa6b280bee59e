// Stand-in for Epic Fight's Keyframe (yesman.epicfight.api.animation): written from the mod's callers.
package yesman.epicfight.api.animation;

/** A joint transform at a point in time (seconds). */
public class Keyframe {
    private final float time;
    private final JointTransform transform;

    public Keyframe(float time, JointTransform transform) {
        this.time = time;
        this.transform = transform;
    }

    public float time() {
        return this.time;
    }

    /** The transform, live: changes to it change this keyframe. */
    public JointTransform transform() {
        return this.transform;
    }

    /** Deep copy (the transform is copied too). */
    public Keyframe copy() {
        return new Keyframe(this.time, this.transform.copy());
    }

    @Override
    public String toString() {
        return "Keyframe{time=" + this.time + ", transform=" + this.transform + "}";
    }
}
