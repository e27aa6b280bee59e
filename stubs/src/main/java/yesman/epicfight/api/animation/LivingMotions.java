// Stand-in for Epic Fight's LivingMotions (yesman.epicfight.api.animation).
package yesman.epicfight.api.animation;

public enum LivingMotions implements LivingMotion {
    IDLE,
    WALK,
    RUN,
    SNEAK,
    SWIM,
    FLOAT,
    KNEEL,
    FALL,
    CHASE,
    BLOCK
}
