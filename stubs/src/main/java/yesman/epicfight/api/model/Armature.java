// Stand-in for Epic Fight's Armature (yesman.epicfight.api.model): written from the mod's callers.
package yesman.epicfight.api.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.api.animation.Pose;
import yesman.epicfight.api.utils.math.OpenMatrix4f;

/** A skeleton: a tree of joints hanging from a root joint. */
public class Armature {
    public final Joint rootJoint;
    private final Map<String, Joint> jointsByName = new HashMap<>();

    /** The tree under root must be complete when this is called. */
    public Armature(Joint rootJoint) {
        this.rootJoint = rootJoint;
        this.index(rootJoint);
    }

    private void index(Joint joint) {
        if (this.jointsByName.put(joint.getName(), joint) != null) {
            throw new IllegalArgumentException("duplicate joint name " + joint.getName());
        }
        for (Joint child : joint.getSubJoints()) {
            this.index(child);
        }
    }

    /** The joint with that name, or null. */
    public Joint searchJointByName(String name) {
        return this.jointsByName.get(name);
    }

    /** The joint with that id, or null. */
    public Joint searchJointById(int id) {
        for (Joint joint : this.jointsByName.values()) {
            if (joint.getId() == id) {
                return joint;
            }
        }
        return null;
    }

    public int getJointNumber() {
        return this.jointsByName.size();
    }

    /**
     * The joint's model-space transform in the given pose: the product, from the root down to
     * the joint, of (joint local transform x pose transform of that joint). Returns a new matrix.
     */
    public OpenMatrix4f getBoundTransformFor(Pose pose, Joint joint) {
        List<Joint> path = new ArrayList<>();
        if (!findPath(this.rootJoint, joint, path)) {
            throw new IllegalArgumentException("joint " + joint.getName() + " is not part of this armature");
        }
        OpenMatrix4f result = new OpenMatrix4f();
        for (Joint step : path) {
            result.mulBack(step.getLocalTransform());
            result.mulBack(pose.getOrDefaultTransform(step.getName()).toMatrix());
        }
        return result;
    }

    /** Fills path with the joints from current down to target; true if target was found. */
    private static boolean findPath(Joint current, Joint target, List<Joint> path) {
        path.add(current);
        if (current == target) {
            return true;
        }
        for (Joint child : current.getSubJoints()) {
            if (findPath(child, target, path)) {
                return true;
            }
        }
        path.remove(path.size() - 1);
        return false;
    }
}
