// Stand-in for Epic Fight's DealDamageEvent (yesman.epicfight.world.entity.eventlistener): a player's animation hurt something.
package yesman.epicfight.world.entity.eventlistener;

import net.minecraft.world.entity.LivingEntity;

import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.damagesource.EpicFightDamageSource;

public abstract class DealDamageEvent extends PlayerEvent<PlayerPatch<?>> {
    private final LivingEntity target;
    private final EpicFightDamageSource damageSource;
    private final float attackDamage;

    protected DealDamageEvent(PlayerPatch<?> playerpatch, LivingEntity target, EpicFightDamageSource damageSource, float attackDamage) {
        super(playerpatch);
        this.target = target;
        this.damageSource = damageSource;
        this.attackDamage = attackDamage;
    }

    public LivingEntity getTarget() {
        return target;
    }

    public EpicFightDamageSource getDamageSource() {
        return damageSource;
    }

    public float getAttackDamage() {
        return attackDamage;
    }

    /** After the damage was dealt. */
    public static class Damage extends DealDamageEvent {
        public Damage(PlayerPatch<?> playerpatch, LivingEntity target, EpicFightDamageSource damageSource, float attackDamage) {
            super(playerpatch, target, damageSource, attackDamage);
        }
    }
}
