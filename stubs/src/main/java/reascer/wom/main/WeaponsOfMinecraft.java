// Stand-in for WOM's mod class (reascer.wom.main): what WOM sets up when the host loads it.
package reascer.wom.main;

import net.minecraftforge.eventbus.api.IEventBus;

import reascer.wom.particle.WOMParticles;

public class WeaponsOfMinecraft {
    public static final String MODID = "wom";

    public WeaponsOfMinecraft(IEventBus modBus) {
        WOMParticles.PARTICLES.register(modBus);
    }
}
