/*
 * Tests the weapon-innate skill, whose branch depends on which keys are held when its slot is
 * pressed. The tests check the fire spent, the FireDom domain state and its release damage, how
 * many swords each branch adds, the fire-heart cost and captions of the final attack, the start
 * point of FIRE_LAI, and refusals below each cost.
 */
package com.dorvitia.firetachi;

import static com.dorvitia.firetachi.skill.FTSkillDataKeys.*;
import static org.junit.jupiter.api.Assertions.*;

import com.dorvitia.firetachi.animations.FTAnimations;
import com.dorvitia.firetachi.entity.FireFakeSword;
import com.dorvitia.firetachi.item.FTItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

import yesman.epicfight.skill.SkillDataManager;
import yesman.epicfight.skill.SkillSlots;

class InnateSkillTest {
    TestWorld w = TestWorld.withTachi();

    /**
     * Sets three option key mappings from the letters l, r and s, presses the innate slot, then
     * releases them. The returned count covers every FireFakeSword in the level, so successive
     * results are running totals.
     */
    long press(String keys) {
        Options o = Minecraft.m_91087_().f_91066_;
        o.f_92086_.m_7249_(keys.contains("l"));
        o.f_92088_.m_7249_(keys.contains("r"));
        o.f_92091_.m_7249_(keys.contains("s"));
        w.host.pressSkill(SkillSlots.WEAPON_INNATE);
        o.f_92086_.m_7249_(false);
        o.f_92088_.m_7249_(false);
        o.f_92091_.m_7249_(false);
        return w.host.level.getAllEntities().stream().filter(e -> e instanceof FireFakeSword).count();
    }

    SkillDataManager innate() {
        return w.patch.getSkill(SkillSlots.WEAPON_INNATE).getDataManager();
    }

    Object playing() {
        return w.patch.getAnimator().getPlayerFor(null).getAnimation();
    }

    @Test
    void domainStartsAndReleases() {
        w.set(FireValue, 250);
        w.host.useItem(InteractionHand.MAIN_HAND);
        w.host.tick();
        press("s");
        // Starting the domain with "s" spends 200 of the 250 fire and sets FireDom to 1.
        assertEquals(50, w.get(FireValue));
        assertEquals(1, w.get(FireDom));
        assertTrue(w.host.level.playedSounds.stream().anyMatch(s -> s.sound() == SoundEvents.f_11890_));
        Zombie z = w.zombie(2, 0, 0);
        // With FireDom at 298 and FireDomAtk at 3.0, pressing "s" ends the domain. FireDom becomes
        // -1, FireDomAtk resets to 0.0, and the zombie at distance 2 is left at 3.
        w.set(FireDom, 298);
        w.set(FireDomAtk, 3.0);
        press("s");
        assertEquals(-1, w.get(FireDom));
        assertEquals(0.0, w.get(FireDomAtk));
        assertEquals(3, z.m_21223_());
    }

    @Test
    void swordBranchesSpendFire() {
        w.set(FireValue, 1000);
        // "sl" adds no sword but sets FireSword to 48, which falls by one each tick: 44 after 4
        // ticks.
        assertEquals(0, press("sl"));
        assertEquals(48, innate().getDataValue(FireSword.get()));
        w.host.tick(4);
        assertEquals(44, innate().getDataValue(FireSword.get()));
        assertEquals(2, press("sr"));
        // Totals grow from 2 to 3; the one sword added by "s" stands at y 1.52.
        assertEquals(3, press("s"));
        assertTrue(w.host.level.getAllEntities().stream().anyMatch(e -> e instanceof FireFakeSword && Math.abs(e.m_20186_() - 1.52) < 1e-6));
        assertEquals(22, press("slr"));
        Zombie z = w.zombie(0, 0, -4);
        // With only a zombie behind the player, "sr" adds no sword and the total stays 22.
        assertEquals(22, press("sr"));
        assertEquals(890, w.get(FireValue));
        w.player.m_21335_(z);
        // Aimed via m_21335_ and then with a second zombie ahead, each "sr" adds 9 swords, 22 to
        // 31 to 40. The two presses cost 50 each, taking 890 to 790.
        assertEquals(31, press("sr"));
        w.zombie(0, 0, 4);
        assertEquals(40, press("sr"));
        assertEquals(790, w.get(FireValue));
    }

    @Test
    void finalAttackNeedsFireHeartAndShowsCaption() {
        w.host.useItem(InteractionHand.MAIN_HAND);
        w.host.tick();
        press("");
        // Without a FIRE_HEART the press does nothing visible. With two in the off hand it
        // consumes one and starts FIRE_FINAL_ATTACK.
        assertFalse(w.player.m_20147_());
        w.host.give(InteractionHand.OFF_HAND, new ItemStack(FTItems.FIRE_HEART.get(), 2));
        press("");
        assertEquals(1, w.player.m_21206_().m_41613_());
        assertTrue(w.player.m_20147_());
        assertSame(FTAnimations.FIRE_FINAL_ATTACK, playing());
        String[] text = {"Flames, gather", "Burn all before me", "Final Fire"};
        int[] color = {0xFF8C47, 0xFF5F00, 0xDA002C};
        // For FireText values 1 to 3 the rendered GUI must hold the matching caption in its
        // colour, with the text's centre at x 213.5.
        for (int n = 1; n < 4; n++) {
            String t = text[n - 1];
            while (innate().getDataValue(FireText.get()) != n) w.host.tick();
            GuiGraphics.Drawn d = w.host.renderGui().drawn.stream().filter(g -> g.content().equals(t)).findFirst().orElseThrow();
            assertEquals(color[n - 1], d.color());
            assertEquals(213.5, d.pose().transformPosition(d.width() / 2, 0, 0, new Vector3f()).x, 1e-3);
        }
    }

    @Test
    void laiStartsBySheath() {
        press("");
        assertEquals(44, w.get(FireValue));
        assertEquals(2, w.get(FireBlade));
        assertSame(FTAnimations.FIRE_LAI, playing());
        // With no sheath set, FIRE_LAI starts at -0.4 s and leaves FireValue at 44 and FireBlade
        // at 2. With FireSheath 2 it starts at 0.
        assertEquals(-0.4, w.patch.getAnimator().getPlayerFor(null).getElapsedTime(), 1e-6);
        w = TestWorld.withTachi();
        w.set(FireSheath, 2);
        press("");
        assertEquals(0, w.patch.getAnimator().getPlayerFor(null).getElapsedTime());
    }

    @Test
    void tooLittleFireDoesNothing() {
        String[] keys = {"s", "sl", "slr", "sr", ""};
        // Each key string is paired with its cost. A fresh world with a zombie at z 4 and one fire
        // short of the cost must give no swords, no spent fire, FireSword 0 and no FIRE_LAI.
        int[] cost = {10, 50, 50, 50, 70};
        for (int i = 0; i < 5; i++) {
            w = TestWorld.withTachi();
            w.zombie(0, 0, 4);
            w.set(FireValue, cost[i] - 1);
            assertEquals(0, press(keys[i]));
            assertEquals(cost[i] - 1, w.get(FireValue));
            assertEquals(0, innate().getDataValue(FireSword.get()));
            assertFalse(playing() == FTAnimations.FIRE_LAI);
        }
    }
}
