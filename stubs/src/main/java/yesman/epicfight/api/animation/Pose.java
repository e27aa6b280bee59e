// Stand-in for Epic Fight's Pose (yesman.epicfight.api.animation): written from the mod's callers.
package yesman.epicfight.api.animation;

import java.util.HashMap;
import java.util.Map;

/** An animation pose: a transform per joint name. */
public class Pose {
    private final Map<String, JointTransform> jointTransforms = new HashMap<>();

    /** The joint's transform, or a new identity transform if the pose has none for it. */
    public JointTransform getOrDefaultTransform(String jointName) {
        JointTransform transform = this.jointTransforms.get(jointName);
        return transform != null ? transform : JointTransform.empty();
    }
}
