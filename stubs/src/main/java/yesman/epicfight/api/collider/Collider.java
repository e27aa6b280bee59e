// Stand-in for Epic Fight's Collider (yesman.epicfight.api.collider): the space an attack hits.
package yesman.epicfight.api.collider;

import java.util.List;

import net.minecraft.world.entity.LivingEntity;

import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public abstract class Collider {
    /** The living entities, other than the attacker, inside this collider on the joint. */
    public abstract List<LivingEntity> getCollidingEntities(LivingEntityPatch<?> entitypatch, Joint joint);
}
