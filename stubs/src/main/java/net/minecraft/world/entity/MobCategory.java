// Stand-in for Minecraft 1.20.1's MobCategory (net.minecraft.world.entity).
package net.minecraft.world.entity;

public enum MobCategory {
    MONSTER,
    CREATURE,
    MISC
}
