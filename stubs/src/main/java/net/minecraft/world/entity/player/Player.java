// Stand-in for Minecraft 1.20.1's Player (net.minecraft.world.entity.player): the hands are the
// inventory's selected slot and off-hand slot.
package net.minecraft.world.entity.player;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();
    private final String name;

    protected Player(Level level, String name) {
        super(EntityType.f_20532_, level);
        this.name = name;
        defineAttribute(Attributes.f_22281_, 1.0);
        defineAttribute(Attributes.f_22283_, 4.0);
    }

    /** getInventory */
    public Inventory m_150109_() {
        return inventory;
    }

    public String getName() {
        return name;
    }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.m_36056_();
            case OFFHAND -> inventory.offhand.get(0);
            // Armor slots read empty, unlike the game's player, which keeps four armor slots in
            // its inventory.
            default -> ItemStack.f_41583_;
        };
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) inventory.items.set(inventory.selected, stack);
        if (slot == EquipmentSlot.OFFHAND) inventory.offhand.set(0, stack);
    }

    @Override
    public SoundSource m_5720_() {
        return SoundSource.PLAYERS;
    }

    /** getEyeHeight: standing */
    @Override
    public float m_20192_() {
        // Fixed regardless of pose; the game lowers it for crouching and swimming.
        return 1.62F;
    }

    /** Players follow their look: the body turns with the head. */
    @Override
    public void m_8119_() {
        f_20883_ = m_146908_();
        super.m_8119_();
    }
}
