// Stand-in for Epic Fight's RenderItemBase (yesman.epicfight.client.renderer.patched.item): draws a
// held item on the hand joint of the entity's posed armature.
package yesman.epicfight.client.renderer.patched.item;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import yesman.epicfight.api.utils.math.MathUtils;
import yesman.epicfight.api.utils.math.OpenMatrix4f;
import yesman.epicfight.api.utils.math.Vec3f;
import yesman.epicfight.gameasset.Armatures;
import yesman.epicfight.model.armature.HumanoidArmature;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class RenderItemBase {
    /** How an item sits in each hand joint: turned to lie along the tool. */
    protected static final Map<String, OpenMatrix4f> GLOBAL_MAINHAND_ITEM_TRANSFORMS = Map.of(
            "Tool_R", new OpenMatrix4f().rotate((float) Math.toRadians(-80.0), new Vec3f(1.0F, 0.0F, 0.0F)),
            "Tool_L", new OpenMatrix4f().rotate((float) Math.toRadians(-80.0), new Vec3f(1.0F, 0.0F, 0.0F)),
            "Torso", new OpenMatrix4f().translate(new Vec3f(0.0F, 0.2F, 0.15F)));

    /** The item's own corrections from its render data: joint name to a translation [x, y, z]. */
    protected final Map<String, OpenMatrix4f> mainhandCorrectionTransforms = new HashMap<>();

    public RenderItemBase(JsonElement jsonElement) {
        if (jsonElement != null && jsonElement.isJsonObject() && jsonElement.getAsJsonObject().has("mainhand_correction")) {
            JsonObject corrections = jsonElement.getAsJsonObject().getAsJsonObject("mainhand_correction");
            for (String joint : corrections.keySet()) {
                var values = corrections.getAsJsonArray(joint);
                mainhandCorrectionTransforms.put(joint, new OpenMatrix4f().translate(new Vec3f(values.get(0).getAsFloat(), values.get(1).getAsFloat(), values.get(2).getAsFloat())));
            }
        }
    }

    /** poses holds the model-space transform of each joint, by joint id. */
    public void renderItemInHand(ItemStack stack, LivingEntityPatch<?> entitypatch, InteractionHand hand, OpenMatrix4f[] poses,
                                 MultiBufferSource buffer, PoseStack poseStack, int packedLight, float partialTicks) {
        HumanoidArmature armature = Armatures.BIPED.get();
        var joint = hand == InteractionHand.MAIN_HAND ? armature.toolR : armature.toolL;
        OpenMatrix4f transform = new OpenMatrix4f(mainhandCorrectionTransforms.getOrDefault(joint.getName(), GLOBAL_MAINHAND_ITEM_TRANSFORMS.get(joint.getName())));
        transform.mulFront(poses[joint.getId()]);
        poseStack.m_85836_();
        MathUtils.mulStack(poseStack, transform);
        ItemDisplayContext context = hand == InteractionHand.MAIN_HAND ? ItemDisplayContext.THIRD_PERSON_RIGHT_HAND : ItemDisplayContext.THIRD_PERSON_LEFT_HAND;
        Minecraft.m_91087_().m_91291_().m_269128_(stack, context, packedLight, OverlayTexture.f_118083_, poseStack, buffer, null, 0);
        poseStack.m_85849_();
    }
}
