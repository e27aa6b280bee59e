// Stand-in for Epic Fight's HumanoidArmature (yesman.epicfight.model.armature): written from the mod's callers.
package yesman.epicfight.model.armature;

import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.api.model.Armature;
import yesman.epicfight.api.utils.math.OpenMatrix4f;

/**
 * A plain biped skeleton, in blocks, model facing -z (so the right side is +x):
 * Root -> Torso -> Chest -> Head, and Chest -> Shoulder -> Arm -> Hand -> Tool on each side.
 * Joint ids are 0..11 in creation order.
 */
public class HumanoidArmature extends Armature {
    public final Joint torso;
    public final Joint chest;
    public final Joint head;
    public final Joint shoulderR;
    public final Joint armR;
    public final Joint handR;
    public final Joint toolR;
    public final Joint shoulderL;
    public final Joint armL;
    public final Joint handL;
    public final Joint toolL;

    public HumanoidArmature() {
        super(buildTree());
        this.torso = this.searchJointByName("Torso");
        this.chest = this.searchJointByName("Chest");
        this.head = this.searchJointByName("Head");
        this.shoulderR = this.searchJointByName("Shoulder_R");
        this.armR = this.searchJointByName("Arm_R");
        this.handR = this.searchJointByName("Hand_R");
        this.toolR = this.searchJointByName("Tool_R");
        this.shoulderL = this.searchJointByName("Shoulder_L");
        this.armL = this.searchJointByName("Arm_L");
        this.handL = this.searchJointByName("Hand_L");
        this.toolL = this.searchJointByName("Tool_L");
    }

    /**
     * The tree is built in code with twelve joints and no legs; Epic Fight loads its biped
     * armature from a model file that also has leg joints, so ids here do not match it.
     */
    private static Joint buildTree() {
        int[] nextId = {0};
        Joint root = joint("Root", nextId, null, 0.0F, 0.0F, 0.0F);
        Joint torso = joint("Torso", nextId, root, 0.0F, 0.75F, 0.0F);
        Joint chest = joint("Chest", nextId, torso, 0.0F, 0.4F, 0.0F);
        joint("Head", nextId, chest, 0.0F, 0.3F, 0.0F);
        buildArm("R", 0.35F, nextId, chest);
        buildArm("L", -0.35F, nextId, chest);
        return root;
    }

    private static void buildArm(String side, float shoulderX, int[] nextId, Joint chest) {
        Joint shoulder = joint("Shoulder_" + side, nextId, chest, shoulderX, 0.3F, 0.0F);
        Joint arm = joint("Arm_" + side, nextId, shoulder, 0.0F, -0.25F, 0.0F);
        Joint hand = joint("Hand_" + side, nextId, arm, 0.0F, -0.25F, -0.1F);
        joint("Tool_" + side, nextId, hand, 0.0F, -0.05F, 0.0F);
    }

    private static Joint joint(String name, int[] nextId, Joint parent, float x, float y, float z) {
        Joint joint = new Joint(name, nextId[0]++, OpenMatrix4f.createTranslation(x, y, z));
        if (parent != null) {
            parent.addSubJoint(joint);
        }
        return joint;
    }
}
