// Stand-in for Epic Fight's Joint (yesman.epicfight.api.animation): written from the mod's callers.
package yesman.epicfight.api.animation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import yesman.epicfight.api.utils.math.OpenMatrix4f;

/** A bone of an armature: its rest transform relative to the parent joint, and its children. */
public class Joint {
    private final String name;
    private final int id;
    private final OpenMatrix4f localTransform;
    private final List<Joint> subJoints = new ArrayList<>();

    public Joint(String name, int id, OpenMatrix4f localTransform) {
        this.name = name;
        this.id = id;
        this.localTransform = new OpenMatrix4f(localTransform);
    }

    public String getName() {
        return this.name;
    }

    public int getId() {
        return this.id;
    }

    /** The parent-relative rest transform (a copy the caller may change). */
    public OpenMatrix4f getLocalTransform() {
        return new OpenMatrix4f(this.localTransform);
    }

    public void addSubJoint(Joint child) {
        this.subJoints.add(child);
    }

    /** The children (read-only view). */
    public List<Joint> getSubJoints() {
        return Collections.unmodifiableList(this.subJoints);
    }

    @Override
    public String toString() {
        return "Joint{" + this.name + ", id=" + this.id + "}";
    }
}
