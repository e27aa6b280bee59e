/*
 * Defines the fire tachi as a sword with an inline anonymous tier and the FIRE rarity. The
 * constructor hands 19 and -2.7F to the sword base. For the main hand, getAttributeModifiers
 * returns its own map of three modifiers in place of the sword's. Every other slot falls back to
 * the sword's own map.
 */
package com.dorvitia.firetachi.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.UUID;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

import org.jetbrains.annotations.NotNull;

public class FireTachiItem extends SwordItem {
    /**
     * A fixed UUID gives the movement modifier the same identity each time the map is rebuilt.
     */
    protected static final UUID MOVEMENT_SPEED_MODIFIER = UUID.fromString("9d2914cc-ecc3-11ec-8ea0-0242ac120002");

    public FireTachiItem() {
        super(new Tier() {
            public int m_6609_() {
                return 0;
            }

            public float m_6624_() {
                return 10F;
            }

            public float m_6631_() {
                return 0.0F;
            }

            public int m_6604_() {
                return 4;
            }

            public int m_6601_() {
                return 20;
            }
            @NotNull
            public Ingredient m_6282_() {
                return Ingredient.m_151265_();
            }
        }, 19, -2.7F, new Item.Properties().m_41486_().m_41497_(ItemRarities.FIRE_RARITY));
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        // A new map is built on every main-hand call; nothing is cached between calls.
        if (slot == EquipmentSlot.MAINHAND) {
            ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
            // f_41374_ and f_41375_ are inherited fields used as the UUIDs of these two modifiers.
            builder.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Weapon modifier", 19, AttributeModifier.Operation.ADDITION));
            // The main hand receives these literals, 19 here and -2.65F, rather than the 19 and
            // -2.7F given to the constructor.
            builder.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Weapon modifier", -2.65F, AttributeModifier.Operation.ADDITION));
            // The third entry adds 0.02 under the class's own UUID rather than an inherited one.
            builder.put(Attributes.f_22279_, new AttributeModifier(MOVEMENT_SPEED_MODIFIER, "Weapon modifier", 0.02, AttributeModifier.Operation.ADDITION));
            return builder.build();
        }
        // Any slot other than the main hand gets SwordItem's map.
        return super.getAttributeModifiers(slot, stack);
    }
}
