// Stand-in for Minecraft 1.20.1's Item (net.minecraft.world.item): stack size, rarity, fire
// resistance, name and attribute modifiers.
package net.minecraft.world.item;

import java.util.UUID;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.level.ItemLike;

public class Item implements ItemLike {
    /** BASE_ATTACK_DAMAGE_UUID */
    protected static final UUID f_41374_ = UUID.nameUUIDFromBytes("base_attack_damage".getBytes());
    /** BASE_ATTACK_SPEED_UUID */
    protected static final UUID f_41375_ = UUID.nameUUIDFromBytes("base_attack_speed".getBytes());

    private final int maxStackSize;
    private final Rarity rarity;
    private final boolean fireResistant;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.rarity = properties.rarity;
        this.fireResistant = properties.fireResistant;
    }

    @Override
    public Item m_5456_() {
        return this;
    }

    /** getMaxStackSize */
    public int m_41459_() {
        return maxStackSize;
    }

    /** getRarity */
    public Rarity m_41460_(ItemStack stack) {
        // The stack is ignored, so an enchanted stack keeps the base rarity; the game raises
        // enchanted common and uncommon items to rare, and rare to epic.
        return rarity;
    }

    /** isFireResistant */
    public boolean m_41475_() {
        return fireResistant;
    }

    /** getDefaultInstance */
    public ItemStack m_7968_() {
        return new ItemStack(this);
    }

    /** getDescriptionId: "item.<namespace>.<path>" of the registered name. */
    public String m_5524_() {
        ResourceLocation key = BuiltInRegistries.f_257033_.getKey(this);
        return "item." + key.getNamespace() + "." + key.getPath().replace('/', '.');
    }

    /** getName */
    public Component m_7626_(ItemStack stack) {
        return Component.m_237115_(m_5524_());
    }

    /** getDefaultAttributeModifiers */
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        return ImmutableMultimap.of();
    }

    /** Forge's stack-aware attribute modifiers. */
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        return m_7167_(slot);
    }

    @Override
    public String toString() {
        ResourceLocation key = BuiltInRegistries.f_257033_.getKey(this);
        return key == null ? "unregistered item" : key.getPath();
    }

    public static class Properties {
        int maxStackSize = 64;
        Rarity rarity = Rarity.COMMON;
        boolean fireResistant;

        /** stacksTo */
        public Properties m_41487_(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }

        /** defaultDurability: the item wears (its wear isn't kept here), so it stacks to 1. */
        public Properties m_41499_(int maxDamage) {
            // maxDamage is dropped and only the stack size changes, so no item here can be
            // damaged; the game also stores it as the item's durability.
            this.maxStackSize = 1;
            return this;
        }

        /** rarity */
        public Properties m_41497_(Rarity rarity) {
            this.rarity = rarity;
            return this;
        }

        /** fireResistant */
        public Properties m_41486_() {
            this.fireResistant = true;
            return this;
        }
    }
}
