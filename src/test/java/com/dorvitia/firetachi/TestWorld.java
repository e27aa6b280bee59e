/*
 * Spins up a Host with one server player and its Epic Fight patch for the tests to drive. get and
 * set reach the passive skill's data through passive(), so they only work while the player has
 * FireTachiPassive, which withTachi brings about by giving the tachi and ticking once.
 */
package com.dorvitia.firetachi;

import com.dorvitia.firetachi.item.FTItems;
import com.dorvitia.firetachi.skill.FTSkills;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.host.Host;
import net.minecraftforge.registries.RegistryObject;

import yesman.epicfight.skill.SkillDataKey;
import yesman.epicfight.skill.SkillDataManager;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

/** A new world from the host, with a player at the origin facing +z. */
class TestWorld {
    final Host host = new Host();
    final ServerPlayer player = host.spawnPlayer("Tester", Vec3.f_82478_);
    /**
     * Field initializers run in declaration order, so the player is spawned before serverPatch is
     * called.
     */
    final ServerPlayerPatch patch = host.serverPatch();

    /** The player holds the fire tachi and has had a tick to take up its skills. */
    static TestWorld withTachi() {
        TestWorld world = new TestWorld();
        world.host.give(InteractionHand.MAIN_HAND, new ItemStack(FTItems.FIRE_TACHI.get()));
        world.host.tick();
        return world;
    }

    SkillDataManager passive() {
        // Once the passive is removed getSkill gives null, as PassiveSkillTest asserts, so get and
        // set then fail with a NullPointerException.
        return patch.getSkill(FTSkills.FireTachiPassive).getDataManager();
    }

    <T> T get(RegistryObject<SkillDataKey<T>> key) {
        return passive().getDataValue(key.get());
    }

    <T> void set(RegistryObject<SkillDataKey<T>> key, T value) {
        passive().setDataSync(key.get(), value);
    }

    Zombie zombie(double x, double y, double z) {
        return host.spawn(EntityType.f_20501_, new Vec3(x, y, z));
    }
}
