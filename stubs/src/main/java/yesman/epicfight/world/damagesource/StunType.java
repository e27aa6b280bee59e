// Stand-in for Epic Fight's StunType (yesman.epicfight.world.damagesource).
package yesman.epicfight.world.damagesource;

public enum StunType {
    NONE,
    SHORT,
    LONG,
    HOLD,
    KNOCKDOWN,
    FALL
}
