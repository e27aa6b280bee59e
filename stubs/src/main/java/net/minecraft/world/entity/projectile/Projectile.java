// Stand-in for Minecraft 1.20.1's Projectile (net.minecraft.world.entity.projectile): owner, shooting and hit dispatch.
package net.minecraft.world.entity.projectile;

import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    private UUID ownerUUID;
    private Entity cachedOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    /** setOwner */
    public void m_5602_(Entity owner) {
        this.ownerUUID = owner == null ? null : owner.m_20148_();
        this.cachedOwner = owner;
    }

    /** getOwner */
    public Entity m_19749_() {
        if (cachedOwner != null && !cachedOwner.m_213877_()) {
            return cachedOwner;
        }
        return ownerUUID == null ? null : m_9236_().getEntityByUUID(ownerUUID);
    }

    /** canHitEntity: living, pickable and not its owner. */
    protected boolean m_5603_(Entity target) {
        // The owner can never be hit here; the game allows it once the projectile has left the
        // owner.
        return !target.m_5833_() && target.m_6084_() && target.m_6087_() && target != m_19749_();
    }

    /** shoot: the motion along the direction at that speed. */
    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        // Spread here is a nonnegative uniform nudge on each axis, whereas the game's spread is
        // centred on zero.
        Vec3 motion = new Vec3(x, y, z).m_82541_().m_82520_(
                random.m_188500_() * 0.0075 * inaccuracy, random.m_188500_() * 0.0075 * inaccuracy, random.m_188500_() * 0.0075 * inaccuracy).m_82490_(velocity);
        m_20256_(motion);
        double horizontal = motion.m_165924_();
        m_146922_((float) (Math.atan2(motion.f_82479_, motion.f_82481_) * 180.0 / Math.PI));
        m_146926_((float) (Math.atan2(motion.f_82480_, horizontal) * 180.0 / Math.PI));
        f_19859_ = m_146908_();
        xRotO = m_146909_();
    }

    /** onHit */
    protected void m_6532_(HitResult result) {
        if (result.m_6662_() == HitResult.Type.ENTITY) {
            m_5790_((EntityHitResult) result);
        } else if (result.m_6662_() == HitResult.Type.BLOCK) {
            m_8060_((BlockHitResult) result);
        }
    }

    /** onHitEntity */
    protected void m_5790_(EntityHitResult result) {
        hitEntities++;
    }

    /** onHitBlock */
    protected void m_8060_(BlockHitResult result) {
        hitBlocks++;
    }

    /** How often this projectile has struck something, for a run to read. */
    public int hitEntities, hitBlocks;
}
