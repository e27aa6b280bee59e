// Stand-in for Minecraft 1.20.1's PoseStack (com.mojang.blaze3d.vertex): written from the mod's callers.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;

/** A stack of model-view matrices; operations post-multiply the top matrix. */
public class PoseStack {
    private final Deque<Matrix4f> stack = new ArrayDeque<>();

    public PoseStack() {
        this.stack.push(new Matrix4f());
    }

    /** pushPose: pushes a copy of the current matrix. */
    public void m_85836_() {
        this.stack.push(new Matrix4f(this.stack.peek()));
    }

    /** popPose: discards the current matrix. */
    public void m_85849_() {
        if (this.stack.size() <= 1) {
            throw new IllegalStateException("PoseStack underflow: popPose without matching pushPose");
        }
        this.stack.pop();
    }

    /** translate: top = top x T(x, y, z). */
    public void m_252880_(float x, float y, float z) {
        this.stack.peek().translate(x, y, z);
    }

    /** scale: top = top x S(x, y, z). */
    public void m_85841_(float x, float y, float z) {
        this.stack.peek().scale(x, y, z);
    }

    /** mulPoseMatrix: top = top x matrix. */
    public void m_252931_(Matrix4f matrix) {
        this.stack.peek().mul(matrix);
    }

    /** The current (top) matrix, live: changes to it affect the stack. */
    public Matrix4f last() {
        return this.stack.peek();
    }
}
