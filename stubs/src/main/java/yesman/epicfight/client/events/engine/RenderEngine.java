// Stand-in for Epic Fight's RenderEngine (yesman.epicfight.client.events.engine): the patched item
// renderers, and drawing a player's held item through them.
package yesman.epicfight.client.events.engine;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.api.animation.Pose;
import yesman.epicfight.api.model.Armature;
import yesman.epicfight.api.utils.math.OpenMatrix4f;
import yesman.epicfight.client.renderer.patched.item.RenderItemBase;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

/**
 * This stub drives only the held-item path: Epic Fight's RenderEngine also renders the patched
 * entity models and the rest of its client drawing.
 */
public class RenderEngine {
    private final Map<Item, RenderItemBase> itemRenderers = new HashMap<>();
    private final RenderItemBase defaultRenderer = new RenderItemBase(new JsonObject());

    /** Makes each registered item's renderer from its render data (none is shipped: an empty object). */
    public void registerItemRenderers(Map<ResourceLocation, Function<JsonElement, RenderItemBase>> renderers) {
        renderers.forEach((itemId, factory) -> {
            Item item = BuiltInRegistries.f_257033_.get(itemId);
            if (item != null) {
                // Every renderer here is made from an empty object, so no item gets corrections of
                // its own; Epic Fight reads each item's render data from resource files.
                itemRenderers.put(item, factory.apply(new JsonObject()));
            }
        });
    }

    public RenderItemBase getItemRenderer(ItemStack stack) {
        return itemRenderers.getOrDefault(stack.m_41720_(), defaultRenderer);
    }

    /** Draws the item in the hand through its renderer, with the model-space pose of every joint. */
    public void renderHeldItem(LivingEntityPatch<?> entitypatch, InteractionHand hand, MultiBufferSource buffer, PoseStack poseStack, int packedLight, float partialTicks) {
        ItemStack stack = entitypatch.getOriginal().m_21120_(hand);
        if (stack.m_41619_()) {
            return;
        }
        Armature armature = entitypatch.getArmature();
        Pose pose = entitypatch.getAnimator().getPose(partialTicks);
        OpenMatrix4f[] poses = new OpenMatrix4f[armature.getJointNumber()];
        for (int id = 0; id < poses.length; id++) {
            Joint joint = armature.searchJointById(id);
            poses[id] = armature.getBoundTransformFor(pose, joint);
        }
        getItemRenderer(stack).renderItemInHand(stack, entitypatch, hand, poses, buffer, poseStack, packedLight, partialTicks);
    }
}
