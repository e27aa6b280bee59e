// Stand-in for Forge 1.20.1's FMLEnvironment (net.minecraftforge.fml.loading): written from the mod's callers.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    /** The physical side this JVM runs; the stand-in's integrated game runs on the physical client. */
    public static Dist dist = Dist.CLIENT;
}
