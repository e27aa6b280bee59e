// Stand-in for Minecraft 1.20.1's Level (net.minecraft.world.level): entities, block states (air by
// default, void air outside the height), game rules and damage sources; particles and sounds are
// recorded so a run can read them.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public abstract class Level implements BlockGetter {
    /** OVERWORLD */
    public static final ResourceKey<Level> f_46428_ = ResourceKey.create(ResourceKey.createRegistryKey(new ResourceLocation("dimension")), new ResourceLocation("overworld"));
    /** NETHER */
    public static final ResourceKey<Level> f_46429_ = ResourceKey.create(ResourceKey.createRegistryKey(new ResourceLocation("dimension")), new ResourceLocation("the_nether"));

    public static final int MIN_Y = -64, MAX_Y = 320;

    /** isClientSide */
    public final boolean f_46443_;
    public final RandomSource random = RandomSource.m_216327_();
    private final ResourceKey<Level> dimension;
    private final RegistryAccess registryAccess = RegistryAccess.builtin();
    private final DamageSources damageSources = new DamageSources(registryAccess);
    private final GameRules gameRules = new GameRules();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<Integer, Entity> entities = new LinkedHashMap<>();
    public final List<AddedParticle> addedParticles = new ArrayList<>();
    public final List<PlayedSound> playedSounds = new ArrayList<>();

    public record AddedParticle(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) {
    }

    public record PlayedSound(SoundEvent sound, SoundSource source, double x, double y, double z, float volume, float pitch) {
    }

    protected Level(ResourceKey<Level> dimension, boolean isClientSide) {
        this.dimension = dimension;
        this.f_46443_ = isClientSide;
    }

    /** isClientSide */
    public boolean m_5776_() {
        return f_46443_;
    }

    /** dimension */
    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    /** getGameRules */
    public GameRules m_46469_() {
        return gameRules;
    }

    /** registryAccess */
    public RegistryAccess m_9598_() {
        return registryAccess;
    }

    /** damageSources */
    public DamageSources m_269111_() {
        return damageSources;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        if (pos.m_123342_() < MIN_Y || pos.m_123342_() >= MAX_Y) {
            return Blocks.f_50626_.m_49966_();
        }
        return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_());
    }

    /** setBlockAndUpdate */
    public boolean m_46597_(BlockPos pos, BlockState state) {
        if (pos.m_123342_() < MIN_Y || pos.m_123342_() >= MAX_Y) {
            return false;
        }
        if (state.m_60795_()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        return true;
    }

    /** Takes the other level's blocks, as the client's chunks follow the server's. */
    public void copyBlocks(Level from) {
        blocks.clear();
        blocks.putAll(from.blocks);
    }

    /** destroyBlock: air takes the block's place. */
    public boolean m_46961_(BlockPos pos, boolean dropBlock) {
        // dropBlock is ignored, nothing drops, and no break particles or sound are recorded; a
        // waterlogged block also turns to air here, where the game leaves its fluid.
        if (m_8055_(pos).m_60795_()) {
            return false;
        }
        return m_46597_(pos, Blocks.f_50016_.m_49966_());
    }

    /** addFreshEntity */
    public boolean m_7967_(Entity entity) {
        // Duplicates are found by network id, not UUID, and the entity is stored before the join
        // event, so cancelling that event doesn't keep it out as Forge's server level would.
        if (entities.containsKey(entity.m_19879_())) {
            return false;
        }
        entity.m_284535_(this);
        entities.put(entity.m_19879_(), entity);
        MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this));
        return true;
    }

    /** Every entity in this level, removed ones left out. */
    public List<Entity> getAllEntities() {
        List<Entity> all = new ArrayList<>();
        for (Entity entity : entities.values()) {
            if (!entity.m_213877_()) all.add(entity);
        }
        return all;
    }

    /** getEntity by network id */
    public Entity m_6815_(int id) {
        Entity entity = entities.get(id);
        return entity == null || entity.m_213877_() ? null : entity;
    }

    public Entity getEntityByUUID(UUID uuid) {
        for (Entity entity : entities.values()) {
            if (!entity.m_213877_() && entity.m_20148_().equals(uuid)) return entity;
        }
        return null;
    }

    /** getEntitiesOfClass */
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (Entity entity : getAllEntities()) {
            if (type.isInstance(entity) && entity.m_20191_().m_82381_(box)) {
                T cast = type.cast(entity);
                if (predicate.test(cast)) found.add(cast);
            }
        }
        return found;
    }

    /** getEntities */
    public List<Entity> m_45933_(Entity except, AABB box) {
        // Spectators are returned too; the game's version of this call leaves them out.
        return m_6443_(Entity.class, box, entity -> entity != except);
    }

    /** addParticle */
    public void m_7106_(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) {
        m_6493_(options, false, x, y, z, dx, dy, dz);
    }

    /** addParticle */
    public void m_6493_(ParticleOptions options, boolean force, double x, double y, double z, double dx, double dy, double dz) {
        // Every call is recorded on either side, though in the game only the client level shows
        // particles and a server call does nothing.
        addedParticles.add(new AddedParticle(options, x, y, z, dx, dy, dz));
    }

    /** playSound at the centre of a block */
    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(except, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }

    /** playSound */
    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // The except player is ignored; the game skips that player when sending or playing the
        // sound.
        playedSounds.add(new PlayedSound(sound, source, x, y, z, volume, pitch));
    }

    /** Ticks every entity, then drops the removed ones. */
    public void tickEntities() {
        for (Entity entity : new ArrayList<>(entities.values())) {
            if (!entity.m_213877_()) {
                entity.m_8119_();
            }
        }
        entities.values().removeIf(Entity::m_213877_);
    }

    /** Puts an entity under its id without the join event: the client's copies of server entities. */
    protected void track(Entity entity) {
        entities.put(entity.m_19879_(), entity);
    }

    protected void untrack(int id) {
        entities.remove(id);
    }
}
