// Stand-in for Minecraft 1.20.1's ParticleRenderType (net.minecraft.client.particle): named render groups; nothing is rendered.
package net.minecraft.client.particle;

public final class ParticleRenderType {
    /** PARTICLE_SHEET_OPAQUE */
    public static final ParticleRenderType f_107430_ = new ParticleRenderType("PARTICLE_SHEET_OPAQUE");

    private final String name;

    private ParticleRenderType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
