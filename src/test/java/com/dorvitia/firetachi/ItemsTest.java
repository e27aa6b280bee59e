/*
 * Checks what holding the fire tachi does to three player attributes and the fixed properties of
 * the mod's items, then drives the tachi's weapon preset through its styles, granted skills and
 * combo. Combo steps go through attack, which ticks, presses the basic-attack slot and plays the
 * animation out, so each press starts from an idle player while the combo counter carries over
 * between presses.
 */
package com.dorvitia.firetachi;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.InteractionHand.OFF_HAND;
import static org.junit.jupiter.api.Assertions.*;

import com.dorvitia.firetachi.animations.FTAnimations;
import com.dorvitia.firetachi.item.FTItems;
import com.dorvitia.firetachi.skill.FTSkillDataKeys;
import com.dorvitia.firetachi.skill.FTSkills;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Style;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import yesman.epicfight.gameasset.Animations;
import yesman.epicfight.skill.SkillSlots;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.capabilities.item.CapabilityItem.Styles;

/** Jobs 2 and 3: the items and the tachi's weapon preset when held. */
class ItemsTest {
    @Test
    void tachiModifiesOnlyTheMainHandAndItemsKeepTheirProperties() {
        TestWorld w = new TestWorld();
        w.host.give(MAIN_HAND, new ItemStack(FTItems.FIRE_TACHI.get()));
        // 4 - 2.65F is worked in float, about 1.35. After the first pass the stack from m_21205_
        // moves to the off hand and the main hand gets ItemStack.f_41583_, so the second pass,
        // expecting {1, 4, 0.1}, shows the values change only from the main hand.
        double[] main = {20, 4 - 2.65F, 0.12};
        for (int i = 0; i < 2; i++) {
            assertEquals(main[0], w.player.m_21051_(Attributes.f_22281_).m_22135_(), 1e-6);
            assertEquals(main[1], w.player.m_21051_(Attributes.f_22283_).m_22135_(), 1e-6);
            assertEquals(main[2], w.player.m_21051_(Attributes.f_22279_).m_22135_(), 1e-6);
            w.host.give(OFF_HAND, w.player.m_21205_());
            w.host.give(MAIN_HAND, ItemStack.f_41583_);
            main = new double[] {1, 4, 0.1};
        }
        assertTrue(FTItems.FIRE_TACHI.get().m_41475_());
        for (var item : List.of(FTItems.FIRE_TACHI, FTItems.FIRE_HEART)) {
            Style style = new ItemStack(item.get()).m_41611_().m_7383_();
            assertEquals(0xFF0049, style.getColorValue());
            assertTrue(style.m_131154_());
        }
        assertEquals(List.of(1, 1, 1, 64), List.of(FTItems.FIRE_TACHI, FTItems.FIRE_TACHI_SHEATH, FTItems.FIRE_DOMN, FTItems.FIRE_HEART).stream().map(i -> new ItemStack(i.get()).m_41741_()).toList());
    }

    @Test
    void presetFollowsFireSheathGrantsSkillsAndCountsTheCombo() {
        TestWorld w = TestWorld.withTachi();
        var cap = w.patch.getHoldingItemCapability(MAIN_HAND);
        // sheath++ sets FireSheath to 0, 1, then 2, so the preset must map them to COMMON, SHEATH
        // and TWO_HAND; FireSheath stays 2 afterwards.
        int sheath = 0;
        for (var style : List.of(Styles.COMMON, Styles.SHEATH, Styles.TWO_HAND)) {
            w.set(FTSkillDataKeys.FireSheath, sheath++);
            assertSame(style, cap.getStyle(w.patch));
        }
        assertSame(FTSkills.FireTachiPassive, w.patch.getSkill(SkillSlots.WEAPON_PASSIVE).getSkill());
        assertSame(FTSkills.FireTachiInnate, w.patch.getSkill(SkillSlots.WEAPON_INNATE).getSkill());
        var combo = cap.getAutoAttackMotion(w.patch);
        // The last two motions are left out of the plain chain, and the loop presses hits + 2
        // times to see it wrap: with seven motions, hits is 5 and the presses play entries 0 to 4,
        // then 0 and 1, with counters 1 to 5, then 1 and 2.
        int hits = combo.size() - 2;
        for (int i = 0; i < hits + 2; i++) {
            assertSame(combo.get(i % hits), attack(w));
            assertEquals(i % hits + 1, w.patch.getComboCounter());
        }
        Minecraft.m_91087_().f_91066_.f_92091_.m_7249_(true);
        assertSame(combo.get(hits), attack(w));
        assertEquals(2, w.patch.getComboCounter());
        Minecraft.m_91087_().f_91066_.f_92091_.m_7249_(false);
        w.host.player.m_6853_(false);
        assertSame(combo.get(hits + 1), attack(w));
        assertEquals(0, w.patch.getComboCounter());
        w.host.player.m_6853_(true);
        for (int i = 0; i < 2; i++) {
            // FireSheath is set again on each pass because the draw attack moves it on
            // (PassiveSkillTest sees it go from 1 to 2 within sixteen ticks); the second press
            // still leaves the counter at 1.
            w.set(FTSkillDataKeys.FireSheath, 1);
            assertSame(FTAnimations.FBATTOJUTSU, attack(w));
            assertEquals(1, w.patch.getComboCounter());
        }
        w.patch.playAnimationSynchronized(Animations.BIPED_STEP_BACKWARD, 0);
        assertEquals(1, w.patch.getComboCounter());
        while (w.patch.getEntityState().inaction()) w.host.tick();
        w.set(FTSkillDataKeys.FireValue, 2500);
        w.host.give(MAIN_HAND, new ItemStack(FTItems.FIRE_TACHI_SHEATH.get()));
        // Holding the sheath item for PlayerPatch.COMBO_TIME ticks times the counter out and
        // removes the passive, and its FireValue of 2500 comes back as 3 fire hearts, as in
        // PassiveSkillTest's removal table.
        w.host.tick(PlayerPatch.COMBO_TIME);
        assertEquals(0, w.patch.getComboCounter());
        assertNull(w.patch.getSkill(SkillSlots.WEAPON_PASSIVE).getSkill());
        assertEquals(3, w.player.m_150109_().m_18947_(FTItems.FIRE_HEART.get()));
        w.patch.playAnimationSynchronized(Animations.FIST_AUTO1, 0);
        w.host.tick();
        assertEquals(0.05F, w.patch.getAnimator().getPlayerFor(null).getElapsedTime(), 1e-6);
    }

    /** The server hears the client's sprint and footing, then the attack key plays a hit to its end. */
    private static Object attack(TestWorld w) {
        w.host.tick();
        w.host.pressSkill(SkillSlots.BASIC_ATTACK);
        // The animation is read before any tick, so the press itself must start it; the loop then
        // plays it out.
        Object playing = w.patch.getAnimator().getPlayerFor(null).getAnimation();
        while (w.patch.getEntityState().inaction()) w.host.tick();
        return playing;
    }
}
