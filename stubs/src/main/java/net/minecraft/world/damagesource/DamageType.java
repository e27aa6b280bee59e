// Stand-in for Minecraft 1.20.1's DamageType (net.minecraft.world.damagesource): the registry entry type of damage types.
package net.minecraft.world.damagesource;

public record DamageType(String msgId, float exhaustion) {
}
