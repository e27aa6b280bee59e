// Stand-in for Epic Fight's ModifyBaseDamageEvent (yesman.epicfight.world.entity.eventlistener):
// listeners attach modifiers to a player's base attack damage.
package yesman.epicfight.world.entity.eventlistener;

import java.util.ArrayList;
import java.util.List;

import yesman.epicfight.api.utils.math.ValueModifier;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public class ModifyBaseDamageEvent<T extends PlayerPatch<?>> extends PlayerEvent<T> {
    private final float baseDamage;
    private final List<ValueModifier> modifiers = new ArrayList<>();

    public ModifyBaseDamageEvent(T playerpatch, float baseDamage) {
        super(playerpatch);
        this.baseDamage = baseDamage;
    }

    public void attachValueModifier(ValueModifier modifier) {
        modifiers.add(modifier);
    }

    /** The base damage with every attached modifier applied in order. */
    public float getDamage() {
        return ValueModifier.apply(baseDamage, modifiers);
    }
}
