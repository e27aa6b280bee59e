/*
 * Drives the fire_slash arts skill in the EFN_ARTS slot through its key mapping. The tests check
 * its step counter FireAttack, where 10 means idle, its fire cost and timing, the order of its
 * nine animations, its refusals, block breaking under doFTBreak and client homing. The fields are
 * built in the constructor, and JUnit's default lifecycle makes a new instance per test method, so
 * each test starts from a fresh world with the skill learned.
 */
package com.dorvitia.firetachi;

import static com.dorvitia.firetachi.animations.FTAnimations.*;
import static com.dorvitia.firetachi.skill.FTSkillDataKeys.*;
import static org.junit.jupiter.api.Assertions.*;

import com.dorvitia.firetachi.gamerule.FTGamerules;
import com.dorvitia.firetachi.skill.FTSkills;
import com.hm.efn.client.input.keymapping.EFNKeyMappings;
import com.hm.efn.gameasset.EFNSkillSlots;
import com.hm.efn.gameasset.EFNSkills;
import com.hm.efn.gameasset.combos.*;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

import yesman.epicfight.gameasset.Animations;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillDataManager;

/** Job 8: the fire_slash arts skill. */
class FireSlashTest {
    TestWorld w = TestWorld.withTachi();
    SkillContainer c;
    SkillDataManager d;

    FireSlashTest() {
        w.host.learn(FTSkills.FireSlash);
        c = w.patch.getSkill(EFNSkillSlots.EFN_ARTS);
        d = c.getDataManager();
    }

    /**
     * Holds the key down for exactly one tick and then releases it, so the skill sees a single
     * press.
     */
    void press() {
        EFNKeyMappings.EFN_ARTS.m_7249_(true);
        w.host.tick();
        EFNKeyMappings.EFN_ARTS.m_7249_(false);
    }

    // The key starts the nine steps after the cooldown with 70 fire; a press while running stops it.
    @Test
    void keyRunsTheStepsInOrder() {
        // Before the 99-tick wait the press is refused and FireAttack stays at 10.
        press();
        assertEquals(10, d.getDataValue(FireAttack.get()));
        w.host.tick(99);
        press();
        // A started run sets FireAttack to 0 and the skill's own FireValue to 15. The world's
        // FireValue reads 30 and FireSheath reads 2.
        assertEquals(List.of(0, 15, 30, 2), List.of(d.getDataValue(FireAttack.get()), d.getDataValue(FireValue.get()), w.get(FireValue), w.get(FireSheath)));
        List<Object> seen = new ArrayList<>();
        int t = 0;
        // Records each change of animation, skipping EMPTY_ANIMATION, until FireAttack is back at
        // 10 or 300 ticks have passed.
        for (; t < 300 && d.getDataValue(FireAttack.get()) < 10; t++) {
            w.host.tick();
            Object a = w.patch.getAnimator().getPlayerFor(null).getAnimation();
            if (a != Animations.EMPTY_ANIMATION && (seen.isEmpty() || seen.get(seen.size() - 1) != a)) seen.add(a);
        }
        assertEquals(List.of(FIRE_DASH, FIRE_AUTO_1, FIRE_AUTO_2, FIRE_AUTO_3, FIRE_AUTO_4, FIRE_AUTO_5, FIRE_AUTO_6, FIRE_AUTO_7, FIRE_AIR_SLASH), seen);
        // More than 20 ticks must pass before the run ends; afterwards the skill's FireValue still
        // holds 15.
        assertTrue(t > 20 && d.getDataValue(FireAttack.get()) == 10 && d.getDataValue(FireValue.get()) == 15);
        w.host.tick(15);
        // That value falls to 0 within the next 15 ticks.
        assertEquals(0, d.getDataValue(FireValue.get()));
        // 69 fire is refused and 70 is accepted, so 70 is the exact threshold.
        w.set(FireValue, 69);
        press();
        assertEquals(10, d.getDataValue(FireAttack.get()));
        w.set(FireValue, 70);
        press();
        w.host.tick(3);
        // A second press three ticks into a run stops it at once: FireAttack returns to 10 and the
        // player is back in BIPED_IDLE.
        press();
        assertEquals(10, d.getDataValue(FireAttack.get()));
        assertSame(Animations.BIPED_IDLE, w.patch.getAnimator().getPlayerFor(null).getAnimation());
    }

    // Holding the key starts the steps once; a later tick does not stop them.
    @Test
    void heldKeyStartsOnce() {
        w.host.tick(99);
        EFNKeyMappings.EFN_ARTS.m_7249_(true);
        w.host.tick(2);
        EFNKeyMappings.EFN_ARTS.m_7249_(false);
        // The key stays down for a second tick, yet FireAttack remains below 10, so a held key is
        // not read as a stopping press.
        assertTrue(d.getDataValue(FireAttack.get()) < 10);
    }

    // Refused with an EFN combo equipped or without the tachi in hand.
    @Test
    void canExecuteRefusals() {
        SkillContainer sekiro = w.patch.getSkill(EFNSkillSlots.EFN_SEKIRO);
        assertTrue(FTSkills.FireSlash.canExecute(c));
        // Yamato and Kusabimaru in the sekiro slot refuse the skill, while Murasama allows it.
        sekiro.setSkill(Yamato.yamato);
        assertFalse(FTSkills.FireSlash.canExecute(c));
        sekiro.setSkill(Kusabimaru.kusabimaru);
        assertFalse(FTSkills.FireSlash.canExecute(c));
        sekiro.setSkill(Murasama.Murasama);
        assertTrue(FTSkills.FireSlash.canExecute(c));
        // After ZANSETSU is learned, FireSlash is still in c yet refused. HfBlade also refuses,
        // and an empty sekiro slot allows it again.
        w.host.learn(EFNSkills.ZANSETSU);
        assertSame(c, w.patch.getSkill(FTSkills.FireSlash));
        assertFalse(FTSkills.FireSlash.canExecute(c));
        sekiro.setSkill(HfBlade.HfBlade);
        assertFalse(FTSkills.FireSlash.canExecute(c));
        sekiro.setSkill(null);
        assertTrue(FTSkills.FireSlash.canExecute(c));
        // An empty main hand refuses the skill whatever the slots hold.
        w.player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        assertFalse(FTSkills.FireSlash.canExecute(c));
    }

    // Stone around the player is broken while running only under doFTBreak; bedrock never.
    @Test
    void breaksBlocksUnderTheGameRule() {
        ServerLevel l = w.host.level;
        w.host.tick(99);
        press();
        // For each rule value, stone is placed diagonally above the player and f_50752_ below.
        // After one tick the stone is gone on both the server and client levels exactly when the
        // rule is true, and the lower block never changes.
        for (boolean rule : new boolean[] {false, true}) {
            l.m_46469_().m_46170_(FTGamerules.doFTBreak).m_46246_(rule, w.host.server);
            BlockPos p = w.player.m_20183_(), below = p.m_7918_(0, -1, 0);
            l.m_46597_(p.m_7918_(1, 1, 1), Blocks.f_50069_.m_49966_());
            l.m_46597_(below, Blocks.f_50752_.m_49966_());
            w.host.tick();
            assertEquals(rule, l.m_8055_(p.m_7918_(1, 1, 1)).m_60795_());
            assertEquals(rule, w.host.clientLevel.m_8055_(p.m_7918_(1, 1, 1)).m_60795_());
            assertSame(Blocks.f_50752_, l.m_8055_(below).m_60734_());
        }
    }

    // modelCoord moves the client player toward the nearest mob, not only where it looks.
    @Test
    void stepsHomeTowardAMob() {
        w.zombie(5, 0, 5);
        w.host.tick(99);
        press();
        w.host.tick();
        // One tick after the start, the host player's x has passed 1, toward the zombie at (5, 0,
        // 5).
        assertTrue(w.host.player.m_20185_() > 1);
    }
}
