// Stand-in for Epic Fight's EntityState (yesman.epicfight.world.capabilities.entitypatch): what the
// current animation allows. The stand-in has no hit stun, so skills stay usable.
package yesman.epicfight.world.capabilities.entitypatch;

public record EntityState(boolean movementLocked, boolean inaction, boolean canUseSkill) {
    public static final EntityState DEFAULT = new EntityState(false, false, true);
}
