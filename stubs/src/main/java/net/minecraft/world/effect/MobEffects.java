// Stand-in for Minecraft 1.20.1's MobEffects (net.minecraft.world.effect).
package net.minecraft.world.effect;

/**
 * Each effect is only constructed here, whereas Minecraft registers each in the mob effect
 * registry.
 */
public class MobEffects {
    /** SLOW_FALLING */
    public static final MobEffect f_19591_ = new MobEffect("slow_falling", 0xFEFFFF);
    /** MOVEMENT_SPEED */
    public static final MobEffect f_19596_ = new MobEffect("speed", 0x33EBFF);
    /** BLINDNESS */
    public static final MobEffect f_19610_ = new MobEffect("blindness", 0x1F1F23);
    /** LEVITATION */
    public static final MobEffect f_19620_ = new MobEffect("levitation", 0xCEFFFF);
    /** LUCK */
    public static final MobEffect f_19621_ = new MobEffect("luck", 0x59C106);
}
