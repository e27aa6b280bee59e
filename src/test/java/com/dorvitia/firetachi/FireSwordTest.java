/*
 * Exercises FireFakeSword's wait, flight, single hit and expiry. It also covers
 * PacketHandler.ParticleToAll adding FireTachiFlameParticle instances on the client, and the
 * command string of FireTachiFlameParticleOptions parsed back by its DESERIALIZER. The last test
 * checks the shape drawn by ParticleCircles.sixTrancleCircle1. sword() gives every sword type 1, a
 * chosen lifetime, owner and direction, and a speed of twice the direction, before adding it to
 * the server level.
 */
package com.dorvitia.firetachi;

import static org.junit.jupiter.api.Assertions.*;

import com.dorvitia.firetachi.elsethings.ParticleCircles;
import com.dorvitia.firetachi.entity.FTEntities;
import com.dorvitia.firetachi.entity.FireFakeSword;
import com.dorvitia.firetachi.net.PacketHandler;
import com.dorvitia.firetachi.particle.FireTachiFlameParticle;
import com.dorvitia.firetachi.particle.FTParticles;
import com.dorvitia.firetachi.particle.FireTachiFlameParticleOptions;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** Jobs 9, 10, 11 and 15: the fire sword, the particle packet, the flame particle and the circles. */
class FireSwordTest {
    static FireFakeSword sword(TestWorld w, Entity owner, Vec3 pos, Vec3 dir, int life) {
        FireFakeSword s = new FireFakeSword(FTEntities.FIREFAKESWORD.get(), w.host.level);
        s.type = 1;
        s.lifetime = life;
        s.speed = dir.m_82490_(2);
        s.m_146884_(pos);
        s.m_5602_(owner);
        s.m_6686_(dir.f_82479_, dir.f_82480_, dir.f_82481_, 2, 0);
        w.host.level.m_7967_(s);
        return s;
    }

    @Test
    void swordWaitsThenSpeedsUpAndHurtsWhatItHitsOnce() {
        TestWorld w = new TestWorld();
        Zombie z = w.zombie(0, 0, 20);
        // With lifetime -2, the sword sits at z 1 for two ticks and sends CircleOptions particles.
        // Four ticks later it is at z 10 with a z velocity of 4.5 and sends its flight particles.
        FireFakeSword s = sword(w, w.player, new Vec3(0, 1, 1), new Vec3(0, 0, 1), -2);
        s.attackdam = 7;
        w.host.tick(2);
        assertEquals(1, s.m_20189_(), 1e-6);
        assertTrue(w.host.level.sentParticles.stream().anyMatch(p -> p.options() == s.CircleOptions));
        w.host.tick(4);
        assertEquals(10, s.m_20189_(), 1e-6);
        assertEquals(4.5, s.m_20184_().f_82481_, 1e-6);
        assertTrue(w.host.level.sentParticles.stream().anyMatch(p -> p.options() == s.options));
        w.host.tick(2);
        // With attackdam 7, the zombie at z 20 reads 20 - 7 = 13 and has both effects. The sword
        // is then removed, so it hits only once.
        assertEquals(13, z.m_21223_(), 1e-6);
        assertTrue(z.m_21023_(MobEffects.f_19620_) && z.m_21023_(MobEffects.f_19591_));
        assertSame(z, w.player.m_21214_());
        assertTrue(s.m_213877_());
    }

    @Test
    void swordExpiresAtLifetime600Or70BlocksFromItsOwnerAndAtOnceWithTypeMinusOne() {
        TestWorld w = new TestWorld();
        // old starts at lifetime 599, far sits 70.5 blocks from its owner, and dud has no owner
        // and type -1.
        FireFakeSword old = sword(w, w.player, new Vec3(5, 1, 0), Vec3.f_82478_, 599);
        FireFakeSword far = sword(w, w.player, new Vec3(0, 1, 70.5), Vec3.f_82478_, 0);
        FireFakeSword dud = sword(w, null, new Vec3(-5, 1, 0), Vec3.f_82478_, 0);
        dud.type = -1;
        w.host.tick();
        // After one tick far and dud are gone. old goes on the second tick, once its lifetime
        // reaches 600.
        assertEquals(List.of(false, true, true), List.of(old.m_213877_(), far.m_213877_(), dud.m_213877_()));
        w.host.tick();
        assertTrue(old.m_213877_());
        // Exactly two of the three removals play this sound.
        assertEquals(2, w.host.level.playedSounds.stream().filter(p -> p.sound() == SoundEvents.f_11928_).count());
    }

    @Test
    void particlePacketAddsStillFlameParticlesOnTheClientThatExpire() {
        TestWorld w = new TestWorld();
        Minecraft mc = Minecraft.m_91087_();
        // The count taken before the call lets the sublist below hold only the particles this
        // packet added.
        int before = mc.particleEngine.getParticles().size();
        FireTachiFlameParticleOptions o = new FireTachiFlameParticleOptions(0.7F, 0.2F, 0.4F, 0.6F);
        // Six particles are spawned at (10, 5, 0), spread 0.5 in x, 0 in y and 1 in z, with dx 0.3
        // passed to the level.
        PacketHandler.ParticleToAll(o, new Vec3(10, 5, 0), new Vec3(0.3, 0, 0), 6, 0.5F, 0, 1);
        List<Particle> added = List.copyOf(mc.particleEngine.getParticles().subList(before, mc.particleEngine.getParticles().size()));
        assertEquals(6, added.size());
        for (Particle p : added) {
            FireTachiFlameParticle f = (FireTachiFlameParticle) p;
            // Each particle keeps the options' size and colour, has a lifetime of 2, and has zero
            // velocity despite the 0.3 passed in.
            assertEquals(List.of(0.7F, 0.2F, 0.4F, 0.6F, 2F), List.of(f.f_107221_, f.f_107227_, f.f_107228_, f.f_107229_, (float) f.f_107225_));
            assertEquals(List.of(0.0, 0.0, 0.0), List.of(f.f_107215_, f.f_107216_, f.f_107217_));
            assertTrue(Math.abs(f.f_107212_ - 10) <= 0.5 && f.f_107213_ == 5 && Math.abs(f.f_107214_) <= 1);
            assertNotNull(f.f_108321_);
        }
        assertTrue(w.host.clientLevel.addedParticles.stream().allMatch(a -> a.dx() == 0.3));
        w.host.tick(3);
        // Three ticks exceed the lifetime of 2, so every added particle has left the engine.
        assertTrue(added.stream().noneMatch(mc.particleEngine.getParticles()::contains));
        // The second call runs with mc.f_91073_ cleared. Since the earlier particles have already
        // expired, a count of 0 shows it added none.
        mc.f_91073_ = null;
        PacketHandler.ParticleToAll(o, Vec3.f_82478_, Vec3.f_82478_, 6, 0, 0, 0);
        mc.f_91073_ = w.host.clientLevel;
        assertEquals(0, mc.particleEngine.getParticles().stream().filter(added.get(0).getClass()::isInstance).count());
    }

    @Test
    void flameOptionsReadBackFromTheirCommandForm() throws CommandSyntaxException {
        new TestWorld();
        // m_5942_ writes the registry name and four numbers to two places. Stripping the name
        // leaves the leading space that m_5739_ expects, and 1.25, 0.50, 0.75 and 0.10 parse back
        // to the same floats.
        String command = new FireTachiFlameParticleOptions(1.25F, 0.5F, 0.75F, 0.1F).m_5942_();
        assertTrue(command.startsWith("ft:firetachi_flame "));
        StringReader reader = new StringReader(command.substring("ft:firetachi_flame".length()));
        FireTachiFlameParticleOptions o = FireTachiFlameParticleOptions.DESERIALIZER.m_5739_(FTParticles.FireTachiFlame.get(), reader);
        assertEquals(List.of(1.25F, 0.5F, 0.75F, 0.1F), List.of(o.getSize(), o.getR(), o.getG(), o.getB()));
        // An x where g should be makes readFloat throw.
        assertThrows(CommandSyntaxException.class, () -> FireTachiFlameParticleOptions.DESERIALIZER.m_5739_(FTParticles.FireTachiFlame.get(), new StringReader(" 1 0.5 x 0")));
    }

    @Test
    void sixTrancleCircle1DrawsARingAndAStarInThePlaneNormalToN() {
        ServerLevel level = new TestWorld().host.level;
        Vec3 c = new Vec3(1, 2, 3), n = new Vec3(1, 1, 0).m_82541_();
        // With these arguments 11 + 6 × 15 = 101 particles are sent. The first 11 lie at distance
        // 1.6 from c, and the rest lie between 0.8 and 1.6. Every offset has zero dot product with
        // the unit normal n, so all of them lie in that plane.
        ParticleCircles.sixTrancleCircle1(4, 0, new FireTachiFlameParticleOptions(1, 1, 0, 0), level, c, n, 0.2F);
        assertEquals(11 + 6 * 15, level.sentParticles.size());
        for (int i = 0; i < level.sentParticles.size(); i++) {
            Vec3 d = new Vec3(level.sentParticles.get(i).x(), level.sentParticles.get(i).y(), level.sentParticles.get(i).z()).m_82546_(c);
            assertEquals(0, d.m_82526_(n), 1e-5);
            assertTrue(i < 11 ? Math.abs(d.m_82553_() - 1.6) < 1e-5 : d.m_82553_() > 0.8 - 1e-5 && d.m_82553_() < 1.6 + 1e-5);
        }
    }
}
