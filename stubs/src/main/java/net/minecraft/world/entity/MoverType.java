// Stand-in for Minecraft 1.20.1's MoverType (net.minecraft.world.entity).
package net.minecraft.world.entity;

public enum MoverType {
    SELF,
    PLAYER,
    PISTON
}
