// Stand-in for Epic Fight's JointTransform (yesman.epicfight.api.animation): written from the mod's callers.
package yesman.epicfight.api.animation;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

import yesman.epicfight.api.utils.math.OpenMatrix4f;
import yesman.epicfight.api.utils.math.Vec3f;

/** A joint's pose relative to its rest transform: translation, rotation and scale (applied as T x R x S). */
public class JointTransform {
    private final Vec3f translation;
    private final Quaternionf rotation;
    private final Vec3f scale;

    public JointTransform(Vec3f translation, Quaternionf rotation, Vec3f scale) {
        this.translation = translation;
        this.rotation = rotation;
        this.scale = scale;
    }

    /** Identity: no translation, no rotation, unit scale. */
    public static JointTransform empty() {
        return new JointTransform(new Vec3f(), new Quaternionf(), new Vec3f(1.0F, 1.0F, 1.0F));
    }

    /** A pure translation (the vector is copied). */
    public static JointTransform getTranslation(Vec3f translation) {
        return new JointTransform(new Vec3f(translation.x, translation.y, translation.z), new Quaternionf(), new Vec3f(1.0F, 1.0F, 1.0F));
    }

    /** Linear interpolation of translation and scale, spherical of rotation; t = 0 gives a, t = 1 gives b. */
    public static JointTransform interpolate(JointTransform a, JointTransform b, float t) {
        Vec3f translation = new Vec3f(
                a.translation.x + (b.translation.x - a.translation.x) * t,
                a.translation.y + (b.translation.y - a.translation.y) * t,
                a.translation.z + (b.translation.z - a.translation.z) * t);
        Quaternionf rotation = a.rotation.slerp(b.rotation, t, new Quaternionf());
        Vec3f scale = new Vec3f(
                a.scale.x + (b.scale.x - a.scale.x) * t,
                a.scale.y + (b.scale.y - a.scale.y) * t,
                a.scale.z + (b.scale.z - a.scale.z) * t);
        return new JointTransform(translation, rotation, scale);
    }

    /** The translation, live: changing its fields changes this transform. */
    public Vec3f translation() {
        return this.translation;
    }

    /** The matrix T(translation) x R(rotation) x S(scale). */
    public OpenMatrix4f toMatrix() {
        Matrix4f m = new Matrix4f().translationRotateScale(
                this.translation.x, this.translation.y, this.translation.z,
                this.rotation.x, this.rotation.y, this.rotation.z, this.rotation.w,
                this.scale.x, this.scale.y, this.scale.z);
        return OpenMatrix4f.fromJoml(m);
    }

    /** Deep copy. */
    public JointTransform copy() {
        return new JointTransform(
                new Vec3f(this.translation.x, this.translation.y, this.translation.z),
                new Quaternionf(this.rotation),
                new Vec3f(this.scale.x, this.scale.y, this.scale.z));
    }

    @Override
    public String toString() {
        return "JointTransform{translation=" + this.translation + ", rotation=" + this.rotation + ", scale=" + this.scale + "}";
    }
}
