/*
 * Plays the tachi's animations on a TestWorld patch and advances the host tick by tick, then
 * checks what they leave behind. The checks cover elapsed time, the FireText and FireSheath skill
 * data, which zombies were hit and moved, whether movement is locked, the blade-trail particles
 * and the lunge keyframes. Every zombie that must take hits comes from tough(), so the tests can
 * subtract exact amounts from a known value of 1000.
 */
package com.dorvitia.firetachi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorvitia.firetachi.animations.FTAnimations;
import com.dorvitia.firetachi.skill.FTSkillDataKeys;
import com.dorvitia.firetachi.skill.FTSkills;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

import yesman.epicfight.api.animation.AnimationPlayer;
import yesman.epicfight.api.animation.Keyframe;

/** Job 4: the animations play with their properties and events. */
class AnimationsTest {
    /**
     * Sets both the attribute base and the current value read by m_21223_ to 1000, so assertions
     * such as 1000 - 21.6 or 1000 - 455.4 start from a fixed number.
     */
    private static Zombie tough(TestWorld w, double z) {
        Zombie zombie = w.zombie(0, 0, z);
        zombie.m_21051_(Attributes.f_22276_).m_22100_(1000);
        zombie.m_21153_(1000);
        return zombie;
    }

    @Test
    void finalAttackRunsItsEventsAtTheirTimes() {
        TestWorld w = TestWorld.withTachi();
        Zombie zombie = tough(w, 8);
        w.patch.playAnimationSynchronized(FTAnimations.FIRE_FINAL_ATTACK, 0);
        AnimationPlayer player = w.patch.getAnimator().getPlayerFor(null);
        // The list is seeded with 0, and a value is only appended when it differs from the last
        // entry, so the expected list 0, 1, 2, 3, 0 records changes of FireText, not ticks.
        List<Integer> texts = new ArrayList<>(List.of(0));
        int ticks = 0;
        while (player.getAnimation() == FTAnimations.FIRE_FINAL_ATTACK) {
            w.host.tick();
            ticks++;
            int text = w.patch.getSkill(FTSkills.FireTachiInnate).getDataManager().getDataValue(FTSkillDataKeys.FireText.get());
            if (text != texts.get(texts.size() - 1)) texts.add(text);
            // At 0.4x speed each tick advances 0.05 s × 0.4 = 0.02 s, so 100 ticks give exactly
            // 2.0 s of elapsed time.
            if (ticks == 100) assertEquals(2.0F, player.getElapsedTime(), 1.0E-3F);
            // Tick 105 falls just after the 2.05 s point. By then the zombie placed at z 8 has
            // been pushed beyond z 15, and its value has dropped by at least 455.4.
            if (ticks == 105) assertTrue(zombie.m_20189_() > 15 && zombie.m_21223_() < 1000 - 455.4F + 1.0E-3F);
        }
        // 0.4x up to 2.05 (103 ticks), then 1x to 5.75 (74 ticks), where its event stops it.
        assertEquals(177, ticks);
        assertEquals(List.of(0, 1, 2, 3, 0), texts);
        // Only this one zombie may appear in the patch's list of entities it actually hit.
        assertEquals(List.of(zombie), w.patch.getCurrentlyActuallyHitEntities());
        assertFalse(zombie.m_6084_());
        assertEquals(2, (int) w.get(FTSkillDataKeys.FireSheath));
    }

    @Test
    void attackHitsWhatIsInFrontThenLiftsIt() {
        TestWorld w = TestWorld.withTachi();
        Zombie front = tough(w, 1.5), behind = tough(w, -2);
        w.patch.playAnimationSynchronized(FTAnimations.FIRE_DASH, 0);
        w.host.tick(13);
        // After 13 ticks of FIRE_DASH the zombie in front loses 20 × 0.9 × 1.2 = 21.6. The one at
        // z -2, behind the player, keeps its full 1000.
        assertEquals(1000 - 20 * 0.9F * 1.2F, front.m_21223_(), 1.0E-3F);
        assertEquals(1000, behind.m_21223_());
        assertTrue(front.m_21023_(MobEffects.f_19591_));
        assertTrue(front.m_20186_() > 1);
        // Movement is still locked at tick 13 and released by tick 19, six ticks later.
        assertTrue(w.patch.getEntityState().movementLocked());
        w.host.tick(6);
        assertFalse(w.patch.getEntityState().movementLocked());
    }

    @Test
    void trailRibbonFollowsTheBlade() {
        TestWorld w = TestWorld.withTachi();
        w.patch.playAnimationSynchronized(FTAnimations.FIRE_DASH, 0);
        w.host.tick();
        // assertNotSame compares identity, so the test passes once vec0 holds any new vector
        // object, even one with the same coordinates as Vec3.f_82478_.
        assertNotSame(Vec3.f_82478_, w.get(FTSkillDataKeys.vec0));
        // One tick with the blade standing still adds none of these particles. After look(40, 0)
        // and a second tick there are more than 10, so the ribbon is drawn between two different
        // blade positions.
        assertEquals(0, w.host.clientLevel.addedParticles.stream().filter(p -> p.options() == ParticleTypes.f_123745_).count());
        w.host.look(40, 0);
        w.host.tick();
        assertTrue(w.host.clientLevel.addedParticles.stream().filter(p -> p.options() == ParticleTypes.f_123745_).count() > 10);
    }

    @Test
    void lungeIsScaledTowardTheTarget() {
        // Each pair is a zombie's z position and the expected z translation of FIRE_AUTO_4's last
        // keyframe. For example, a zombie at z 1 should give -(1.529 - 0.9) = -0.629, checked to
        // 0.01.
        for (double[] c : new double[][] {{3, -2}, {1, -(1.529F - 0.9F)}, {-5, -1}}) {
            TestWorld w = TestWorld.withTachi();
            w.zombie(0, 0, c[0]);
            w.host.tick();
            w.host.clientPatch().playAnimationSynchronized(FTAnimations.FIRE_AUTO_4, 0);
            w.host.tick();
            // The keyframes are read from the client patch's action animation coord, after one
            // tick of play.
            Keyframe[] frames = w.host.clientPatch().getAnimator().getPlayerFor(null).getActionAnimationCoord().getKeyframes();
            assertEquals(c[1], frames[frames.length - 1].transform().translation().z, 1.0E-2);
        }
    }
}
