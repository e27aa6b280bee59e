// Stand-in for Minecraft 1.20.1's AbstractHurtingProjectile (net.minecraft.world.entity.projectile):
// a projectile with a constant acceleration (the mod's sword runs its own tick).
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class AbstractHurtingProjectile extends Projectile {
    /** xPower */
    public double f_36813_;
    /** yPower */
    public double f_36814_;
    /** zPower */
    public double f_36815_;

    protected AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, Level level) {
        super(type, level);
    }

    /** shouldBurn */
    protected boolean m_5931_() {
        return true;
    }

    /** getInertia */
    protected float m_6884_() {
        return 0.95F;
    }
}
