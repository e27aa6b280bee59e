// Stand-in for Minecraft 1.20.1's Entity (net.minecraft.world.entity): position, motion,
// rotations, size, fire, invulnerable time, ids and removal; no block collisions.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

    private final EntityType<?> type;
    private Level level;
    private int id = ENTITY_COUNTER.incrementAndGet();
    private UUID uuid = UUID.randomUUID();
    private Vec3 position = Vec3.f_82478_;
    public double xo, yo, zo;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot, xRot;
    /** yRotO */
    public float f_19859_;
    public float xRotO;
    /** invulnerableTime */
    public int f_19802_;
    public int tickCount;
    public float fallDistance;
    private int remainingFireTicks;
    private boolean invulnerable;
    private boolean removed;
    /**
     * Entities start on the ground here; vanilla starts with onGround false until a move lands it.
     */
    private boolean onGround = true, sprinting;
    protected final RandomSource random = RandomSource.m_216327_();

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    /** getType */
    public EntityType<?> m_6095_() {
        return type;
    }

    /** level */
    public Level m_9236_() {
        return level;
    }

    /** setLevel */
    public void m_284535_(Level level) {
        this.level = level;
    }

    /** getId */
    public int m_19879_() {
        return id;
    }

    /** setId */
    public void m_20234_(int id) {
        this.id = id;
    }

    /** getUUID */
    public UUID m_20148_() {
        return uuid;
    }

    /** setUUID */
    public void m_20084_(UUID uuid) {
        this.uuid = uuid;
    }

    /** position */
    public Vec3 m_20182_() {
        return position;
    }

    public double m_20185_() {
        return position.f_82479_;
    }

    public double m_20186_() {
        return position.f_82480_;
    }

    public double m_20189_() {
        return position.f_82481_;
    }

    /** setPos */
    public void m_6034_(double x, double y, double z) {
        this.position = new Vec3(x, y, z);
    }

    /** setPos */
    public void m_146884_(Vec3 pos) {
        m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }

    /** getDeltaMovement */
    public Vec3 m_20184_() {
        return deltaMovement;
    }

    /** setDeltaMovement */
    public void m_20256_(Vec3 motion) {
        this.deltaMovement = motion;
    }

    /** setDeltaMovement */
    public void m_20334_(double x, double y, double z) {
        m_20256_(new Vec3(x, y, z));
    }

    /** onGround: true until set otherwise, as a jump would. */
    public boolean m_20096_() {
        return onGround;
    }

    /** setOnGround */
    public void m_6853_(boolean onGround) {
        this.onGround = onGround;
    }

    /** isSprinting */
    public boolean m_20142_() {
        return sprinting;
    }

    /** setSprinting */
    public void m_6858_(boolean sprinting) {
        this.sprinting = sprinting;
    }

    /** getYRot */
    public float m_146908_() {
        return yRot;
    }

    /** setYRot */
    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    /** getXRot */
    public float m_146909_() {
        return xRot;
    }

    /** setXRot */
    public void m_146926_(float xRot) {
        this.xRot = xRot;
    }

    /** getLookAngle */
    public Vec3 m_20154_() {
        return Vec3.m_82498_(xRot, yRot);
    }

    /** getEyeHeight */
    public float m_20192_() {
        // Always 0.85 of the type's height; vanilla computes it per pose, and some entities
        // override it.
        return m_20206_() * 0.85F;
    }

    /** getEyeY */
    public double m_20188_() {
        return m_20186_() + m_20192_();
    }

    /** getEyePosition */
    public Vec3 m_146892_() {
        return new Vec3(m_20185_(), m_20188_(), m_20189_());
    }

    /** getBbWidth */
    public float m_20205_() {
        // Width and height come from the type's fixed size; vanilla reads the entity's current
        // dimensions, which can change with pose.
        return type.m_20678_();
    }

    /** getBbHeight */
    public float m_20206_() {
        return type.m_20679_();
    }

    /** getBoundingBox */
    public AABB m_20191_() {
        double half = m_20205_() / 2.0;
        return new AABB(m_20185_() - half, m_20186_(), m_20189_() - half, m_20185_() + half, m_20186_() + m_20206_(), m_20189_() + half);
    }

    /** distanceToSqr */
    public double m_20238_(Vec3 pos) {
        return position.m_82557_(pos);
    }

    /** getPosition: the position between the last tick's and this one's. */
    public Vec3 m_20318_(float partialTicks) {
        return new Vec3(xo + (m_20185_() - xo) * partialTicks, yo + (m_20186_() - yo) * partialTicks, zo + (m_20189_() - zo) * partialTicks);
    }

    /** blockPosition */
    public BlockPos m_20183_() {
        return BlockPos.m_274446_(position);
    }

    /** isAlive */
    public boolean m_6084_() {
        return !removed;
    }

    /** isRemoved */
    public boolean m_213877_() {
        return removed;
    }

    /** discard */
    public void m_146870_() {
        removed = true;
    }

    /** kill */
    public void m_6074_() {
        m_146870_();
    }

    /** hurt: a plain entity takes no damage. */
    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    /** move: the stand-in moves without block collisions. */
    public void m_6478_(MoverType type, Vec3 delta) {
        m_146884_(position.m_82549_(delta));
    }

    /** tick */
    public void m_8119_() {
        xo = m_20185_();
        yo = m_20186_();
        zo = m_20189_();
        f_19859_ = yRot;
        xRotO = xRot;
        tickCount++;
        // Burns down with no water or lava checks; vanilla's base tick also puts the fire out in
        // water.
        if (remainingFireTicks > 0) {
            if (m_5825_()) {
                remainingFireTicks = Math.max(0, remainingFireTicks - 4);
            } else {
                if (remainingFireTicks % 20 == 0) {
                    m_6469_(m_269291_().m_269549_(), 1.0F);
                }
                remainingFireTicks--;
            }
        }
    }

    /** isInWater */
    public boolean m_20069_() {
        // Checks only the block at the entity's position; vanilla reads a flag set each tick from
        // the fluids its box touches.
        return level.m_8055_(m_20183_()).m_60734_() == Blocks.f_49990_;
    }

    /** getRemainingFireTicks */
    public int m_20094_() {
        return remainingFireTicks;
    }

    /** setRemainingFireTicks */
    public void m_7311_(int ticks) {
        remainingFireTicks = ticks;
    }

    /** setSecondsOnFire: never shortens a longer burn. */
    public void m_20254_(int seconds) {
        // Fire protection is ignored here; vanilla shortens the burn of a living entity by its
        // fire protection enchantment.
        int ticks = seconds * 20;
        if (remainingFireTicks < ticks) {
            remainingFireTicks = ticks;
        }
    }

    /** isOnFire */
    public boolean m_6060_() {
        return !m_5825_() && remainingFireTicks > 0;
    }

    /** fireImmune */
    public boolean m_5825_() {
        return type.m_20672_();
    }

    /** checkInsideBlocks: each block the box overlaps acts on the entity. */
    public void m_20101_() {
        AABB box = m_20191_();
        // The box is not shrunk first, unlike vanilla, which moves each side in by 1.0E-7: an
        // entity at x 0.5 with width 1.0 has maxX 1.0, so here block x 1 is touched too.
        for (int x = (int) Math.floor(box.minX); x <= (int) Math.floor(box.maxX); x++) {
            for (int y = (int) Math.floor(box.minY); y <= (int) Math.floor(box.maxY); y++) {
                for (int z = (int) Math.floor(box.minZ); z <= (int) Math.floor(box.maxZ); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    BlockState state = level.m_8055_(pos);
                    state.m_60734_().m_7892_(state, level, pos, this);
                }
            }
        }
    }

    /** setInvulnerable */
    public void m_20331_(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    /** isInvulnerable */
    public boolean m_20147_() {
        return invulnerable;
    }

    /** resetFallDistance */
    public void m_183634_() {
        fallDistance = 0.0F;
    }

    /** damageSources */
    public DamageSources m_269291_() {
        return level.m_269111_();
    }

    /** getSoundSource */
    public SoundSource m_5720_() {
        return SoundSource.NEUTRAL;
    }

    /** spawnAtLocation: drops the stack as an item entity here. */
    public ItemEntity m_19983_(ItemStack stack) {
        if (stack.m_41619_() || level.m_5776_()) {
            return null;
        }
        ItemEntity item = new ItemEntity(level, m_20185_(), m_20186_(), m_20189_(), stack.m_41777_());
        level.m_7967_(item);
        return item;
    }

    /** isPickable */
    public boolean m_6087_() {
        return false;
    }

    /** isSpectator */
    public boolean m_5833_() {
        return false;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + id + " at " + position + "]";
    }
}
