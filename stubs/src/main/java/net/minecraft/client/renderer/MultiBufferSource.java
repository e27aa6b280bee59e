// Stand-in for Minecraft 1.20.1's MultiBufferSource (net.minecraft.client.renderer): the vertex buffers a renderer draws into; nothing is drawn here, so it has no members.
package net.minecraft.client.renderer;

/** Passed through to ItemRenderer by the host; the stand-in renderers record calls instead of filling buffers. */
public interface MultiBufferSource {
}
