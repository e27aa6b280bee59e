/*
 * Collects the mod's four items in one deferred item register under the mod id. Each entry is a
 * supplier, so no item object is built until the register fires, and callers hold RegistryObject
 * handles rather than the items themselves.
 */
package com.dorvitia.firetachi.item;

import com.dorvitia.firetachi.FireTachiMod;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class FTItems {

    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, FireTachiMod.MODID);


    /**
     * Only FIRE_TACHI uses its own class; the other three are plain Item instances that differ
     * only in their Properties.
     */
    public static final RegistryObject<Item> FIRE_TACHI = ITEMS.register("fire_tachi", FireTachiItem::new);

    public static final RegistryObject<Item> FIRE_TACHI_SHEATH = ITEMS.register("fire_tachi_sheath", () -> new Item(new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> FIRE_DOMN = ITEMS.register("fire_domn", () -> new Item(new Item.Properties().m_41487_(1)));

    /**
     * The one plain item here that also takes the custom FIRE rarity.
     */
    public static final RegistryObject<Item> FIRE_HEART = ITEMS.register("fire_heart", () -> new Item(new Item.Properties().m_41487_(64).m_41497_(ItemRarities.FIRE_RARITY)));


}
