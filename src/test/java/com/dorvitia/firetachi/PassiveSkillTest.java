/*
 * Exercises the fire tachi's passive skill on a player set up by TestWorld.withTachi: how it
 * changes hits taken and dealt, what the tachi animations and item use do to its data, what it
 * does each tick, what it returns on removal and death, and what its HUD draws. Each test sets the
 * skill's data keys through TestWorld.set and reads the outcome back with get or from the host's
 * recorded sounds, particles and drawings.
 */
package com.dorvitia.firetachi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorvitia.firetachi.animations.FTAnimations;
import com.dorvitia.firetachi.item.FTItems;
import com.dorvitia.firetachi.skill.FTSkillDataKeys;
import com.dorvitia.firetachi.skill.FTSkills;
import com.hm.efn.gameasset.animations.EFNTachiAnimations;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import yesman.epicfight.api.utils.AttackResult;
import yesman.epicfight.gameasset.EpicFightSounds;
import yesman.epicfight.particle.EpicFightParticles;
import yesman.epicfight.skill.SkillSlots;
import yesman.epicfight.world.damagesource.EpicFightDamageSource;
import yesman.epicfight.world.damagesource.StunType;
import yesman.epicfight.world.entity.eventlistener.PlayerEventListener.EventType;

/** Job 6: the fire tachi's passive skill. */
class PassiveSkillTest {
    @Test
    void takingDamage() {
        TestWorld w = TestWorld.withTachi();
        List<AttackResult.ResultType> results = new ArrayList<>();
        // Every TAKE_DAMAGE_EVENT_ATTACK result is recorded in order; the five m_6469_ calls below
        // give the five entries checked at the end.
        w.patch.getEventListener().addEventListener(EventType.TAKE_DAMAGE_EVENT_ATTACK, UUID.randomUUID(), e -> results.add(e.getResult()));
        Zombie zombie = w.zombie(0, 0, 2);
        assertFalse(w.player.m_6469_(w.host.level.m_269111_().m_268989_(), 5));
        EpicFightDamageSource source = new EpicFightDamageSource(w.host.level.m_269111_().m_269333_(zombie), null);
        source.setStunType(StunType.HOLD).setBaseImpact(2);
        // A zombie's Epic Fight source gets through, and the passive strips it to StunType.NONE
        // and base impact 0.
        assertTrue(w.player.m_6469_(source, 4));
        assertEquals(StunType.NONE, source.getStunType());
        assertEquals(0, source.getBaseImpact());
        w.player.f_19802_ = 0;
        w.patch.setStamina(0);
        w.set(FTSkillDataKeys.FireT, true);
        w.set(FTSkillDataKeys.FireDom, 5);
        DamageSource attack = w.host.level.m_269111_().m_269333_(zombie);
        // With FireT true, FireDom 5 and no stamina, a 10-damage hit is BLOCKED: FireValue ends at
        // 135, FireDomAtk at 1.0, stamina at 15, and a clash sound plays.
        assertFalse(w.player.m_6469_(attack, 10));
        assertEquals(135, (int) w.get(FTSkillDataKeys.FireValue));
        assertEquals(1.0, w.get(FTSkillDataKeys.FireDomAtk));
        assertEquals(15, w.patch.getStamina());
        assertTrue(w.host.level.playedSounds.stream().anyMatch(s -> s.sound() == EpicFightSounds.CLASH.get()));
        w.set(FTSkillDataKeys.FireT, false);
        // With FireT false the 30-damage hit is MISSED and FireDomAtk reads 3.0, a tenth of the
        // damage just as the 10-damage hit's 1.0 was, with white afterimage particles on the
        // client.
        assertFalse(w.player.m_6469_(attack, 30));
        assertEquals(3.0, w.get(FTSkillDataKeys.FireDomAtk));
        assertTrue(w.host.clientLevel.addedParticles.stream().anyMatch(p -> p.options() == EpicFightParticles.WHITE_AFTERIMAGE.get()));
        w.host.learn(FTSkills.FireSlash);
        w.patch.getSkill(FTSkills.FireSlash).getDataManager().setDataSync(FTSkillDataKeys.FireAttack.get(), 4);
        w.set(FTSkillDataKeys.FireDom, 0);
        // With FireSlash's FireAttack at 4 and FireDom at 0 the result is SUCCESS, yet m_6469_
        // returns false.
        assertFalse(w.player.m_6469_(attack, 10));
        assertEquals(List.of(AttackResult.ResultType.SUCCESS, AttackResult.ResultType.SUCCESS, AttackResult.ResultType.BLOCKED,
                AttackResult.ResultType.MISSED, AttackResult.ResultType.SUCCESS), results);
        assertEquals(16, w.player.m_21223_());
    }

    @Test
    void dealingDamage() {
        TestWorld w = TestWorld.withTachi();
        // Each row is FireSheath, then the modified base damage for 10 and the main-hand attack
        // speed: 0 gives 9 and 1.89, 1 gives 23 and 1.35, 2 gives 17 and 2.16.
        float[][] expected = {{0, 9, 1.89F}, {1, 23, 1.35F}, {2, 17, 2.16F}};
        for (float[] e : expected) {
            w.set(FTSkillDataKeys.FireSheath, (int) e[0]);
            assertEquals(e[1], w.patch.getModifiedBaseDamage(10), 1.0E-4);
            assertEquals(e[2], w.patch.getAttackSpeed(InteractionHand.MAIN_HAND), 1.0E-4);
        }
        w.set(FTSkillDataKeys.FireReal, true);
        // FireReal raises it to 53, with FireSheath still 2 from the last row.
        assertEquals(53, w.patch.getModifiedBaseDamage(10), 1.0E-4);
        Zombie zombie = w.zombie(0, 0, 2);
        zombie.m_21051_(Attributes.f_22276_).m_22100_(1000);
        zombie.m_21153_(1000);
        zombie.m_7311_(45);
        w.set(FTSkillDataKeys.FireDom, 5);
        List<Float> dealt = new ArrayList<>();
        w.patch.getEventListener().addEventListener(EventType.DEAL_DAMAGE_EVENT_DAMAGE, UUID.randomUUID(), e -> dealt.add(e.getAttackDamage()));
        w.host.pressSkill(SkillSlots.BASIC_ATTACK);
        // Ticks until the first hit lands, at most 40, and exactly one damage event is expected.
        for (int tick = 0; tick < 40 && dealt.isEmpty(); tick++) w.host.tick();
        assertEquals(1, dealt.size());
        double d = dealt.get(0);
        // FireDomAtk becomes the dealt damage times 0.13 rounded up, and the zombie loses the
        // damage plus 0.3 of it rounded up: a hit of 53 would give ceil(6.89) = 7 and a loss of 53
        // + 16 = 69.
        assertEquals(Math.ceil(d * 0.13), w.get(FTSkillDataKeys.FireDomAtk));
        assertEquals(1000 - d - Math.ceil(d * 0.3), zombie.m_21223_(), 1.0E-3);
        // Set on fire for 1 + 45 / 20 seconds, less the zombie's own tick after the hit.
        assertEquals(59, zombie.m_20094_());
    }

    @Test
    void animationsDrawAndSheatheTheBlade() {
        TestWorld w = TestWorld.withTachi();
        w.set(FTSkillDataKeys.FireSheath, 2);
        w.set(FTSkillDataKeys.FireTick, 5);
        // From FireSheath 2 and FireTick 5, the auto attack sets FireValue to 113, turns FireReal
        // on and gives FireTrail0 a value of 0 or more.
        w.patch.playAnimationSynchronized(EFNTachiAnimations.NF_TACHI_AUTO1, 0);
        assertEquals(113, (int) w.get(FTSkillDataKeys.FireValue));
        assertTrue(w.get(FTSkillDataKeys.FireReal));
        assertTrue(w.get(FTSkillDataKeys.FireTrail0) >= 0);
        w.set(FTSkillDataKeys.FireBlade, 1);
        // The draw attack with FireBlade 1 resets FireTrail0 to -100, sets FireSheath to 1 and
        // FTTimer to 10000, and raises FireValue by 14 to 127.
        w.patch.playAnimationSynchronized(FTAnimations.FBATTOJUTSU, 0);
        assertEquals(-100, (int) w.get(FTSkillDataKeys.FireTrail0));
        assertEquals(1, (int) w.get(FTSkillDataKeys.FireSheath));
        assertEquals(10000, (int) w.get(FTSkillDataKeys.FTTimer));
        assertEquals(127, (int) w.get(FTSkillDataKeys.FireValue));
        // Sixteen ticks later FireSheath is 2 and FireReal off; the next auto attack clears
        // FireBlade and adds 13.
        w.host.tick(16);
        assertEquals(2, (int) w.get(FTSkillDataKeys.FireSheath));
        assertFalse(w.get(FTSkillDataKeys.FireReal));
        w.patch.playAnimationSynchronized(EFNTachiAnimations.NF_TACHI_AUTO1, 0);
        assertEquals(0, (int) w.get(FTSkillDataKeys.FireBlade));
        assertEquals(140, (int) w.get(FTSkillDataKeys.FireValue));
        // Ninety idle ticks drop FireSheath to 0 without touching FireValue, and an auto attack at
        // FireSheath 0 then adds 26, from 140 to 166.
        w.host.tick(90);
        assertEquals(0, (int) w.get(FTSkillDataKeys.FireSheath));
        assertEquals(140, (int) w.get(FTSkillDataKeys.FireValue));
        w.patch.playAnimationSynchronized(EFNTachiAnimations.NF_TACHI_AUTO1, 0);
        assertEquals(166, (int) w.get(FTSkillDataKeys.FireValue));
    }

    @Test
    void itemUseIsRememberedForFiveTicks() {
        TestWorld w = TestWorld.withTachi();
        w.host.useItem(InteractionHand.MAIN_HAND);
        // FireT holds for ticks 1 to 5 after the use and is false on tick 6, while FireSheath
        // stays 1 throughout; 17 ticks after the use it is back to 0.
        for (int tick = 1; tick <= 6; tick++) {
            w.host.tick();
            assertEquals(tick <= 5, w.get(FTSkillDataKeys.FireT));
            assertEquals(1, (int) w.get(FTSkillDataKeys.FireSheath));
        }
        w.host.tick(11);
        assertEquals(0, (int) w.get(FTSkillDataKeys.FireSheath));
    }

    @Test
    void eachTick() {
        TestWorld w = TestWorld.withTachi();
        w.host.level.sentParticles.clear();
        w.host.tick();
        assertEquals(16, w.host.level.sentParticles.size());
        w.set(FTSkillDataKeys.FireSheath, 2);
        w.patch.playAnimationSynchronized(EFNTachiAnimations.NF_TACHI_AUTO1, 0);
        List<Integer> window = new ArrayList<>();
        for (int tick = 0; tick < 20; tick++) {
            w.host.tick();
            window.add(w.get(FTSkillDataKeys.FireTick));
        }
        // After the auto attack FireTick stays 0 for nine ticks, counts 1 to 8 over the next
        // eight, then drops back to 0.
        assertEquals(List.of(0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 2, 3, 4, 5, 6, 7, 8, 0, 0, 0), window);
        w.set(FTSkillDataKeys.FireDom, 300);
        w.host.clientLevel.addedParticles.clear();
        // FireDom 300 makes this tick add 40 particles of type f_123744_ on the client; a tick
        // later FireDom reads -1 and sound f_11738_ has played exactly once.
        w.host.tick();
        assertEquals(40, w.host.clientLevel.addedParticles.stream().filter(p -> p.options() == ParticleTypes.f_123744_).count());
        w.host.tick();
        assertEquals(-1, (int) w.get(FTSkillDataKeys.FireDom));
        assertEquals(1, w.host.level.playedSounds.stream().filter(s -> s.sound() == SoundEvents.f_11738_).count());
    }

    @Test
    void removalAndDeathGiveFireHeartsAndReset() {
        // Each row is a FireValue and the fire hearts it returns on removal: 1000 gives none, 1001
        // gives 2 and 2500 gives 3. The heart given to the main hand, which replaces the tachi and
        // ends the passive, adds one to the count.
        for (int[] c : new int[][] {{1000, 0}, {1001, 2}, {2500, 3}}) {
            TestWorld w = TestWorld.withTachi();
            w.set(FTSkillDataKeys.FireValue, c[0]);
            w.host.give(InteractionHand.MAIN_HAND, new ItemStack(FTItems.FIRE_HEART.get()));
            w.host.tick();
            assertNull(w.patch.getSkill(FTSkills.FireTachiPassive));
            assertFalse(w.patch.getEventListener().hasListener(EventType.TAKE_DAMAGE_EVENT_ATTACK, UUID.fromString("bc60899e-0de8-11ed-810d-1919ac114514")));
            assertEquals(c[1] + 1, w.player.m_150109_().m_18947_(FTItems.FIRE_HEART.get()));
        }
        TestWorld w = TestWorld.withTachi();
        w.set(FTSkillDataKeys.FireValue, 2500);
        w.set(FTSkillDataKeys.FireSheath, 2);
        // Death with FireValue 2500 also returns 3 hearts and resets FireValue to 100, FireSheath
        // to 0 and FireTrail0 to -100, while the skill stays readable.
        w.player.m_6074_();
        assertEquals(3, w.player.m_150109_().m_18947_(FTItems.FIRE_HEART.get()));
        assertEquals(100, (int) w.get(FTSkillDataKeys.FireValue));
        assertEquals(0, (int) w.get(FTSkillDataKeys.FireSheath));
        assertEquals(-100, (int) w.get(FTSkillDataKeys.FireTrail0));
    }

    @Test
    void gui() {
        TestWorld w = TestWorld.withTachi();
        w.set(FTSkillDataKeys.FireDom, 281);
        w.set(FTSkillDataKeys.FireDomAtk, 12.0);
        w.set(FTSkillDataKeys.FireBlade, 2);
        w.set(FTSkillDataKeys.FireTick, 4);
        // With these values the drawn texts must include 100, 12.0, 1 and 2, and can_fire.png must
        // be drawn exactly twice.
        GuiGraphics graphics = w.host.renderGui();
        List<String> drawn = graphics.drawn.stream().map(GuiGraphics.Drawn::content).toList();
        assertTrue(drawn.containsAll(List.of("100", "12.0", "1", "2", "ft:textures/gui/skills/can_fire.png", "ft:textures/gui/skills/fire_value.png")));
        assertEquals(2, drawn.stream().filter("ft:textures/gui/skills/can_fire.png"::equals).count());
    }
}
