// Stand-in for Epic Fight's ModifyAttackSpeedEvent (yesman.epicfight.world.entity.eventlistener).
package yesman.epicfight.world.entity.eventlistener;

import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.capabilities.item.CapabilityItem;

public class ModifyAttackSpeedEvent extends PlayerEvent<PlayerPatch<?>> {
    private final CapabilityItem item;
    private float attackSpeed;

    public ModifyAttackSpeedEvent(PlayerPatch<?> playerpatch, CapabilityItem item, float attackSpeed) {
        super(playerpatch);
        this.item = item;
        this.attackSpeed = attackSpeed;
    }

    public float getAttackSpeed() {
        return attackSpeed;
    }

    public void setAttackSpeed(float attackSpeed) {
        this.attackSpeed = attackSpeed;
    }
}
