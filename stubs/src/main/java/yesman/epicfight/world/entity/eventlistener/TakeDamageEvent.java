// Stand-in for Epic Fight's TakeDamageEvent (yesman.epicfight.world.entity.eventlistener): a player is about to be hurt.
package yesman.epicfight.world.entity.eventlistener;

import net.minecraft.world.damagesource.DamageSource;

import yesman.epicfight.api.utils.AttackResult;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public abstract class TakeDamageEvent extends PlayerEvent<PlayerPatch<?>> {
    private final DamageSource damageSource;
    private final float damage;
    private AttackResult.ResultType result = AttackResult.ResultType.SUCCESS;

    protected TakeDamageEvent(PlayerPatch<?> playerpatch, DamageSource damageSource, float damage) {
        super(playerpatch);
        this.damageSource = damageSource;
        this.damage = damage;
    }

    public DamageSource getDamageSource() {
        return damageSource;
    }

    public float getDamage() {
        return damage;
    }

    public AttackResult.ResultType getResult() {
        return result;
    }

    public void setResult(AttackResult.ResultType result) {
        this.result = result;
    }

    /** Before the damage is taken; canceling it stops the damage. */
    public static class Attack extends TakeDamageEvent {
        public Attack(PlayerPatch<?> playerpatch, DamageSource damageSource, float damage) {
            super(playerpatch, damageSource, damage);
        }
    }
}
