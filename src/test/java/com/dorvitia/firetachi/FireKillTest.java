/*
 * Tests ServerFireKill's queued kills, fire trails and domain attack, and ServerTrailSystem's
 * blade trails. Each test builds entities, blocks and game-rule values in a TestWorld, ticks the
 * host, then checks values, item drops, block states and the sounds and particles the level
 * records.
 */
package com.dorvitia.firetachi;

import static org.junit.jupiter.api.Assertions.*;

import com.dorvitia.firetachi.events.fire.*;
import com.dorvitia.firetachi.events.trail.ServerTrailSystem;
import com.dorvitia.firetachi.gamerule.FTGamerules;
import com.dorvitia.firetachi.item.FTItems;
import com.dorvitia.firetachi.skill.FTSkillDataKeys;

import java.util.List;
import java.util.function.*;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

import yesman.epicfight.gameasset.Armatures;
import yesman.epicfight.skill.SkillSlots;

class FireKillTest {
    @Test
    void killQueueLootsWithItsSourceThenKills() {
        TestWorld w = new TestWorld();
        Zombie z = w.zombie(3, 0, 0);
        var src = w.player.m_269291_().m_269075_(w.player);
        // The loot table gives FIRE_HEART only when the context's damage source is the very src
        // object passed to addToKillFire, and FIRE_TACHI_SHEATH otherwise. One FIRE_HEART drop
        // therefore proves the kill looted with that source.
        w.host.server.m_278653_().setLootTable(z.m_5743_(), new LootTable(p -> List.of(new ItemStack(p.m_165124_(LootContextParams.f_81457_) == src ? FTItems.FIRE_HEART.get() : FTItems.FIRE_TACHI_SHEATH.get()))));
        // Queuing does nothing by itself; the loot, the kill and the particle all come from the
        // next tick.
        ServerFireKill.addToKillFire(src, z.m_20148_());
        w.host.tick();
        var drops = w.host.level.getAllEntities().stream().filter(e -> e instanceof ItemEntity).map(e -> (ItemEntity) e).toList();
        assertEquals(1, drops.size());
        // The drop must be the heart and must lie exactly at the zombie's position.
        assertTrue(drops.get(0).m_32055_().m_41720_() == FTItems.FIRE_HEART.get() && drops.get(0).m_20182_().equals(z.m_20182_()));
        assertTrue(z.m_21224_() && z.m_213877_());
        // The sent particle's x of 3 matches the zombie's x, so the effect is placed on the killed
        // entity.
        assertTrue(w.host.level.sentParticles.stream().anyMatch(s -> s.options() == ParticleTypes.f_123746_ && s.x() == 3));
    }

    @Test
    void fireTrailHurtsAllButOwnerAndBreaksUnderTheRule() {
        TestWorld w = new TestWorld();
        ServerLevel nether = w.host.server.m_129880_(Level.f_46429_);
        Zombie owner = EntityType.f_20501_.m_20615_(nether), z = EntityType.f_20501_.m_20615_(nether);
        z.m_146884_(new Vec3(0, 0, 4));
        nether.m_7967_(owner);
        nether.m_7967_(z);
        // a is stone above the trail's start, b is stone at z 8, and c at z 7 holds a different
        // block that must survive even when breaking is on.
        BlockPos a = new BlockPos(0, 4, 0), b = new BlockPos(0, 0, 8), c = new BlockPos(0, 0, 7);
        var stone = Blocks.f_50069_.m_49966_();
        nether.m_46597_(a, stone);
        nether.m_46597_(b, stone);
        nether.m_46597_(c, Blocks.f_50752_.m_49966_());
        var rule = nether.m_46469_().m_46170_(FTGamerules.doFTBreak);
        // The rule starts off so the first tick can check damage without any blocks breaking.
        rule.m_46246_(false, w.host.server);
        ServerFireKill.addToFireTrail(nether, new FireTrail(owner.m_269291_().m_269425_(), owner, 5, 3, Vec3.f_82478_, new Vec3(0, 3, 1), 1, 4));
        w.host.tick();
        // The zombie at z 4 drops from 20 to 15 while the trail's own owner stays at 20.
        assertEquals(15, z.m_21223_());
        assertEquals(20, owner.m_21223_());
        assertFalse(nether.m_8055_(a).m_60795_());
        assertFalse(w.host.clientLevel.addedParticles.isEmpty());
        // Once the rule is on, the next tick breaks the stone at b but leaves c standing.
        rule.m_46246_(true, w.host.server);
        w.host.tick();
        assertTrue(nether.m_8055_(b).m_60795_());
        assertFalse(nether.m_8055_(c).m_60795_());
        // Stone put back at b survives the following tick, so the trail does not break it again.
        nether.m_46597_(b, stone);
        w.host.tick();
        assertFalse(nether.m_8055_(b).m_60795_());
    }

    @Test
    void domAttackNeedsDataTriplesWithFireReal() {
        TestWorld w = TestWorld.withTachi();
        Zombie near = w.zombie(0, 0, 8), far = w.zombie(0, 0, 11);
        // Given the basic-attack slot's data manager instead of the passive one, domAttack leaves
        // the zombie at 20.
        ServerFireKill.domAttack(w.patch.getSkill(SkillSlots.BASIC_ATTACK).getDataManager(), w.patch, 1);
        assertEquals(20, near.m_21223_());
        w.set(FTSkillDataKeys.FireDomAtk, 2.0);
        ServerFireKill.domAttack(w.passive(), w.patch, 1);
        // f_19802_ is zeroed between the two calls whose hits the expected sum counts: 20 - 3 -
        // 9.3 = 7.7. The first call has FireDomAtk 2.0 only; the second also has FireReal.
        near.f_19802_ = 0;
        w.set(FTSkillDataKeys.FireReal, true);
        ServerFireKill.domAttack(w.passive(), w.patch, 1);
        assertEquals(20 - 3 - 9.3f, near.m_21223_(), 1e-4);
        // The zombie at z 11 is untouched while the one at z 8 is hit, so the reach ends between
        // those two distances.
        assertEquals(20, far.m_21223_());
        assertTrue(w.host.level.playedSounds.stream().anyMatch(s -> s.sound() == SoundEvents.f_11738_));
        assertTrue(w.host.clientLevel.addedParticles.stream().anyMatch(p -> p.options() == ParticleTypes.f_123744_ && Math.abs(p.z() - 8) <= 0.2));
    }

    @Test
    void bladeTrailLife() {
        TestWorld w = new TestWorld();
        // reg registers a trail with fixed arguments for the given entity and returns its id.
        ToIntFunction<LivingEntity> reg = e -> ServerTrailSystem.registerTrailNormal(e, ParticleTypes.f_123795_, Vec3.f_82478_, new Vec3(0, 0, -1), Armatures.BIPED.get().toolR, 2, 4, 0, 0, 0, 1, 1);
        int a = reg.applyAsInt(w.player), b = reg.applyAsInt(w.zombie(0, 0, 3)), c = reg.applyAsInt(w.player);
        // Ids rise by one per registration, even when the same player registers twice.
        assertEquals(List.of(a + 1, a + 2), List.of(b, c));
        var added = w.host.clientLevel.addedParticles;
        // Each step clears the recorded particles, moves the player one block along x, ticks, and
        // reports whether a trail particle was added.
        BooleanSupplier step = () -> {
            added.clear();
            w.host.teleport(w.player.m_20182_().m_82520_(1, 0, 0));
            w.host.tick();
            return added.stream().anyMatch(p -> p.options() == ParticleTypes.f_123795_);
        };
        // The first move adds no trail particle and the second does, so a trail draws only once it
        // has a previous position.
        assertFalse(step.getAsBoolean());
        assertTrue(step.getAsBoolean());
        ServerTrailSystem.deleteTrail(a);
        w.player.m_6074_();
        // After trail a is deleted and m_6074_ is called on the player, trail c, which is also on
        // the player, adds nothing.
        assertFalse(step.getAsBoolean());
        for (int i = 0; i < a; i++) ServerTrailSystem.deleteTrail(i);
        // Once ids 0 to a are all free, a new registration gets 0 again, although a + 1 and a + 2
        // were never deleted.
        assertEquals(0, reg.applyAsInt(w.player));
    }
}
