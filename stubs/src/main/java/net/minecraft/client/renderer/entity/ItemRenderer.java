// Stand-in for Minecraft 1.20.1's ItemRenderer (net.minecraft.client.renderer.entity): records each item render with its pose instead of drawing it.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemRenderer {
    /** One renderStatic call; pose is a copy of the pose stack's top matrix at the call. */
    public record Rendered(ItemStack stack, ItemDisplayContext context, int light, int overlay, Matrix4f pose, Level level, int seed) {
    }

    /** Every renderStatic call so far, in order. */
    public final List<Rendered> rendered = new ArrayList<>();

    /** renderStatic */
    public void m_269128_(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack poseStack, MultiBufferSource buffer, Level level, int seed) {
        this.rendered.add(new Rendered(stack, context, light, overlay, new Matrix4f(poseStack.last()), level, seed));
    }
}
