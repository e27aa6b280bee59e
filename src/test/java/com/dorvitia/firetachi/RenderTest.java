/*
 * Checks where the held tachi's two draws land as the passive's data changes, by the sign of each
 * recorded pose's x translation (JOML's m30), and that FireDom adds a third draw of the FIRE_DOMN
 * item.
 */
package com.dorvitia.firetachi;

import static org.junit.jupiter.api.Assertions.*;

import com.dorvitia.firetachi.item.FTItems;
import com.dorvitia.firetachi.skill.FTSkillDataKeys;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class RenderTest {
    @Test
    void placementsFollowThePassiveData() {
        TestWorld bare = new TestWorld();
        var drawn = Minecraft.m_91087_().m_91291_().rendered;
        bare.host.give(InteractionHand.MAIN_HAND, new ItemStack(FTItems.FIRE_TACHI.get()));
        drawn.clear();
        bare.host.renderHeldItem();
        // Without the tick withTachi adds, the player has not taken up the passive, and rendering
        // the held tachi records nothing.
        assertTrue(drawn.isEmpty());
        TestWorld w = TestWorld.withTachi();
        // FireSheath, FireT, blade's and sheath's side: 0 torso, 1 right hand, -1 left hand
        for (int[] c : new int[][] {{0, 0, 0, 0}, {1, 0, 1, -1}, {2, 0, 1, 0}, {0, 1, 1, -1}}) {
            w.set(FTSkillDataKeys.FireSheath, c[0]);
            w.set(FTSkillDataKeys.FireT, c[1] == 1);
            drawn.clear();
            w.host.renderHeldItem();
            assertEquals(2, drawn.size());
            assertEquals(c[2], Math.signum(drawn.get(0).pose().m30()));
            assertEquals(c[3], Math.signum(drawn.get(1).pose().m30()));
        }
        w.set(FTSkillDataKeys.FireDom, 4);
        drawn.clear();
        w.host.renderHeldItem();
        assertEquals(FTItems.FIRE_DOMN.get(), drawn.get(2).stack().m_41720_());
        assertEquals(7.5f, drawn.get(2).pose().m00(), 1e-5);
    }
}
