/*
 * Loads the mod through Host, then checks by name what it registered under the ft namespace: four
 * items, one entry each in two more registries, three skills, exactly fifteen animations and the
 * tachi's weapon preset. It also checks which creative tab lists the mod's items and that a fresh
 * host's level reads the doFTBreak game rule as true.
 */
package com.dorvitia.firetachi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorvitia.firetachi.gamerule.FTGamerules;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.host.Host;

import org.junit.jupiter.api.Test;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.skill.SkillManager;

/** Job 1: what the mod registers when the host loads it. */
class LoadingTest {
    private static ResourceLocation ft(String path) {
        return new ResourceLocation("ft", path);
    }

    @Test
    void registersEverythingAndFillsOnlyTheCombatTab() {
        // Loading must come first, since every later check reads registries it fills; it must
        // return ft, the namespace the checks use.
        assertEquals("ft", Host.load());
        for (String item : List.of("fire_tachi", "fire_tachi_sheath", "fire_domn", "fire_heart")) {
            assertTrue(BuiltInRegistries.f_257033_.containsKey(ft(item)), item);
        }
        assertTrue(BuiltInRegistries.f_256780_.containsKey(ft("firefakesword")));
        assertTrue(BuiltInRegistries.f_257034_.containsKey(ft("firetachi_flame")));
        for (String skill : List.of("firetachi_passive", "firetachi_innate", "fire_slash")) {
            assertNotNull(SkillManager.getSkill(ft(skill)), skill);
        }
        // An exact count, so adding or removing one ft animation breaks this test.
        assertEquals(15, AnimationManager.all().stream().filter(a -> a.registryName().getNamespace().equals("ft")).count());
        assertTrue(Host.weaponPresets().containsKey(ft("fire_tachi")));

        Host.creativeTabs().forEach((tab, items) -> {
            // For every tab only the ft item paths are kept, in listing order: tab f_256797_ must
            // hold exactly fire_tachi then fire_heart, and every other tab none of them.
            List<String> ours = items.stream().map(ItemStack::m_41720_).map(BuiltInRegistries.f_257033_::getKey)
                    .filter(name -> name.getNamespace().equals("ft")).map(ResourceLocation::getPath).toList();
            assertEquals(tab == CreativeModeTabs.f_256797_ ? List.of("fire_tachi", "fire_heart") : List.of(), ours, tab.location().toString());
        });

        Host host = new Host();
        assertEquals("doFTBreak", FTGamerules.doFTBreak.m_46328_());
        assertTrue(host.level.m_46469_().m_46207_(FTGamerules.doFTBreak));
    }
}
