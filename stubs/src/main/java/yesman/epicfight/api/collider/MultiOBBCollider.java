// Stand-in for Epic Fight's MultiOBBCollider (yesman.epicfight.api.collider): several boxes swept
// through a swing; the stand-in hits what any of them holds.
package yesman.epicfight.api.collider;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.world.entity.LivingEntity;

import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class MultiOBBCollider extends Collider {
    private final List<OBBCollider> colliders = new ArrayList<>();

    /** A number of copies of one box along the swing. */
    public MultiOBBCollider(int count, double sizeX, double sizeY, double sizeZ, double centerX, double centerY, double centerZ) {
        for (int i = 0; i < count; i++) {
            colliders.add(new OBBCollider(sizeX, sizeY, sizeZ, centerX, centerY, centerZ));
        }
    }

    public MultiOBBCollider(OBBCollider... colliders) {
        this.colliders.addAll(List.of(colliders));
    }

    @Override
    public List<LivingEntity> getCollidingEntities(LivingEntityPatch<?> entitypatch, Joint joint) {
        Set<LivingEntity> hit = new LinkedHashSet<>();
        for (OBBCollider collider : colliders) {
            hit.addAll(collider.getCollidingEntities(entitypatch, joint));
        }
        return new ArrayList<>(hit);
    }
}
