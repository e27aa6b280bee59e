/*
 * Registers the firefakesword entity type in a Forge deferred register under the mod id, built
 * from FireFakeSword's constructor in MobCategory.MISC with a 1 × 1 box.
 */
package com.dorvitia.firetachi.entity;

import com.dorvitia.firetachi.FireTachiMod;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class FTEntities {
    public static final DeferredRegister<EntityType<?>> ENTITIES
            = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, FireTachiMod.MODID);

    /**
     * The supplier runs only when the register fires, so the type is read through FIREFAKESWORD
     * once registration is done.
     */
    public static final RegistryObject<EntityType<FireFakeSword>>FIREFAKESWORD
            = ENTITIES.register("firefakesword",
            ()->EntityType.Builder.<FireFakeSword>m_20704_(FireFakeSword::new, MobCategory.MISC)
                    .m_20699_(1f, 1f)
                    .m_20702_(32).m_20717_(20).m_20719_()
                    .m_20712_("firefakesword")
            );
}
