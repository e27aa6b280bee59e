/*
 * Draws the fire tachi for a player from Epic Fight skill data rather than from one fixed held
 * pose. For a player patch whose passive skill holds the sheath, use and domain keys, it picks a
 * joint for the blade and one for the sheath. For each, it multiplies that joint's animated pose
 * into a correction transform and renders the stack there. Then, while the domain value is
 * positive, it draws a flattened disc stack scaled by that value.
 */
package com.dorvitia.firetachi.render;

import com.dorvitia.firetachi.item.FTItems;
import com.dorvitia.firetachi.skill.FTSkillDataKeys;
import com.dorvitia.firetachi.skill.FTSkills;
import com.google.gson.JsonElement;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import yesman.epicfight.api.utils.math.MathUtils;
import yesman.epicfight.api.utils.math.OpenMatrix4f;
import yesman.epicfight.client.renderer.patched.item.RenderItemBase;
import yesman.epicfight.model.armature.HumanoidArmature;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillDataManager;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

@OnlyIn(Dist.CLIENT)
public class RenderFireTachi extends RenderItemBase {

    /**
     * The sheath and disc stacks are built once, when the renderer is constructed, so their
     * registry items must already exist by then; every frame reuses them.
     */
    private final ItemStack sheathStack = new ItemStack(FTItems.FIRE_TACHI_SHEATH.get());

    private final ItemStack domnStack = new ItemStack(FTItems.FIRE_DOMN.get());

    public RenderFireTachi(JsonElement jsonElement) {
        super(jsonElement);
    }

    @Override
    public void renderItemInHand(ItemStack stack, LivingEntityPatch<?> entitypatch, InteractionHand hand,
                                 OpenMatrix4f[] poses, MultiBufferSource buffer, PoseStack poseStack,
                                 int packedLight, float partialTicks) {
        // Only player patches are handled; for any other entity nothing is drawn, not even the
        // held blade.
        if(entitypatch instanceof PlayerPatch<?> playerPatch){
            SkillContainer container = playerPatch.getSkill(FTSkills.FireTachiPassive);
            if(container==null)return;
            SkillDataManager dataManager = container.getDataManager();
            // If any of the three keys is absent, the method returns before the blade is drawn.
            if(!dataManager.hasData(FTSkillDataKeys.FireSheath.get()))return;
            if(!dataManager.hasData(FTSkillDataKeys.FireT.get()))return;
            if(!dataManager.hasData(FTSkillDataKeys.FireDom.get()))return;
            // The cast is unchecked, so the armature must be a HumanoidArmature to provide torso,
            // toolR and toolL.
            HumanoidArmature armature = (HumanoidArmature) entitypatch.getArmature();
            int sheath = dataManager.getDataValue(FTSkillDataKeys.FireSheath.get());
            // FireSheath has three cases. With FireT false, 0 puts blade and sheath on the torso.
            // 1 puts the blade in the right hand and the sheath in the left. 2 puts the blade in
            // the right hand and leaves the sheath on the torso. With FireT true, both go to the
            // hands.
            boolean isSheath = sheath != 0;
            boolean isUsing = dataManager.getDataValue(FTSkillDataKeys.FireT.get());
            boolean isChange = (sheath == 1);

            // Blade: on the torso while sheathed and idle, otherwise in the right hand
            String jointName;
            int jointId;
            ItemDisplayContext transformType;
            if(!isSheath && !isUsing) {
                jointName = armature.torso.getName();
                jointId = armature.torso.getId();
                transformType = ItemDisplayContext.THIRD_PERSON_LEFT_HAND;

            }else{
                jointName = armature.toolR.getName();
                jointId = armature.toolR.getId();
                transformType = ItemDisplayContext.THIRD_PERSON_RIGHT_HAND;
            }
            // The per-item correction wins. If it has no entry, or maps the joint to null, the
            // inherited global table is used. If that has none either, an identity matrix leaves
            // the joint pose alone to place the item.
            OpenMatrix4f transformMatrix = mainhandCorrectionTransforms.getOrDefault(jointName, GLOBAL_MAINHAND_ITEM_TRANSFORMS.get(jointName));
            if(transformMatrix==null)transformMatrix = GLOBAL_MAINHAND_ITEM_TRANSFORMS.get(jointName);
            if (transformMatrix == null)transformMatrix = new OpenMatrix4f();
            // mulFront is applied to a new matrix built from the looked-up one, not to the map
            // entry, with the pose picked from poses by joint id.
            OpenMatrix4f toolTransform = new OpenMatrix4f(transformMatrix);
            toolTransform.mulFront(poses[jointId]);
            poseStack.m_85836_();
            MathUtils.mulStack(poseStack, toolTransform);
            Minecraft.m_91087_().m_91291_().m_269128_(stack, transformType, packedLight, OverlayTexture.f_118083_, poseStack, buffer, null, 0);
            poseStack.m_85849_();
            // Sheath: on the torso unless it is being changed or used, then in the left hand
            if(!isChange && !isUsing) {
                jointName = armature.torso.getName();
                jointId = armature.torso.getId();
                transformType = ItemDisplayContext.THIRD_PERSON_LEFT_HAND;

            }else{
                jointName = armature.toolL.getName();
                jointId = armature.toolL.getId();
                transformType = ItemDisplayContext.THIRD_PERSON_RIGHT_HAND;
            }
            transformMatrix = mainhandCorrectionTransforms.getOrDefault(jointName, GLOBAL_MAINHAND_ITEM_TRANSFORMS.get(jointName));
            if (transformMatrix == null)transformMatrix = GLOBAL_MAINHAND_ITEM_TRANSFORMS.get(jointName);
            if (transformMatrix == null)transformMatrix = new OpenMatrix4f();
            toolTransform = new OpenMatrix4f(transformMatrix);
            toolTransform.mulFront(poses[jointId]);
            poseStack.m_85836_();
            MathUtils.mulStack(poseStack, toolTransform);
            Minecraft.m_91087_().m_91291_().m_269128_(sheathStack, transformType, packedLight, OverlayTexture.f_118083_, poseStack, buffer, null, 0);
            poseStack.m_85849_();

            // Flattened domain disc that grows toward a scale of 10 as dom increases
            int dom = dataManager.getDataValue(FTSkillDataKeys.FireDom.get());
            // Zero or negative values skip the disc; 0 would make 10f/dom infinite.
            if(dom>0){
                poseStack.m_85836_();
                // The disc gets no joint matrix, so it sits relative to the caller's pose, lifted
                // 0.1 and squashed to a tenth of its height.
                poseStack.m_252880_(0,0.1F,0);
                // Float division keeps fractions: dom 1 gives 0, so the disc is invisible; 2 gives
                // 5, 5 gives 8 and 10 gives 9. Larger values approach 10 without reaching it.
                float scale = 10f-10f/dom;
                poseStack.m_85841_(scale,0.1F,scale);
                Minecraft.m_91087_().m_91291_().m_269128_(domnStack, ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, packedLight, OverlayTexture.f_118083_, poseStack, buffer, null, 0);
                poseStack.m_85849_();
            }

        }

    }
}
