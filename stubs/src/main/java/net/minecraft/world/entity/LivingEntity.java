// Stand-in for Minecraft 1.20.1's LivingEntity (net.minecraft.world.entity): health, attributes
// from base values and held items, effects, hurt with invulnerable time, death, plain motion.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingEvent;

import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.damagesource.EpicFightDamageSource;
import yesman.epicfight.world.entity.eventlistener.DealDamageEvent;
import yesman.epicfight.world.entity.eventlistener.PlayerEventListener;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new LinkedHashMap<>();
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final ItemStack[] handItems = {ItemStack.f_41583_, ItemStack.f_41583_};
    private float health;
    /** yBodyRot */
    public float f_20883_;
    /** yBodyRotO */
    public float f_20884_;
    public int hurtTime, deathTime;
    protected boolean dead;
    private LivingEntity lastHurtMob;
    private ItemStack useItem = ItemStack.f_41583_;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        defineAttribute(Attributes.f_22276_, 20.0);
        defineAttribute(Attributes.f_22279_, 0.1);
        this.health = (float) m_21051_(Attributes.f_22276_).m_22115_();
    }

    /** Gives this entity the attribute with that base value. */
    protected void defineAttribute(Attribute attribute, double base) {
        attributes.put(attribute, new AttributeInstance(attribute, base, () -> heldModifiers(attribute)));
    }

    /**
     * Only the two hand items supply modifiers, and they are read afresh on each query; the game
     * also counts armor and applies equipment modifiers to the instance when a tick finds a
     * change.
     */
    private Collection<AttributeModifier> heldModifiers(Attribute attribute) {
        List<AttributeModifier> modifiers = new ArrayList<>();
        modifiers.addAll(m_21205_().getAttributeModifiers(EquipmentSlot.MAINHAND).get(attribute));
        modifiers.addAll(m_21206_().getAttributeModifiers(EquipmentSlot.OFFHAND).get(attribute));
        return modifiers;
    }

    /** getAttribute: null when this entity doesn't have it. */
    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.get(attribute);
    }

    /** getHealth */
    public float m_21223_() {
        return health;
    }

    /** setHealth */
    public void m_21153_(float health) {
        this.health = Math.max(0.0F, Math.min(health, m_21233_()));
    }

    /** getMaxHealth */
    public float m_21233_() {
        return (float) m_21051_(Attributes.f_22276_).m_22135_();
    }

    /** isDeadOrDying */
    public boolean m_21224_() {
        return health <= 0.0F;
    }

    @Override
    public boolean m_6084_() {
        return !m_213877_() && health > 0.0F;
    }

    /** getItemBySlot */
    public ItemStack m_6844_(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> handItems[0];
            case OFFHAND -> handItems[1];
            // Armor slots read empty here and writes to them are dropped, unlike the game's mobs
            // and players, which keep armor.
            default -> ItemStack.f_41583_;
        };
    }

    /** setItemSlot */
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) handItems[0] = stack;
        if (slot == EquipmentSlot.OFFHAND) handItems[1] = stack;
    }

    /** getMainHandItem */
    public ItemStack m_21205_() {
        return m_6844_(EquipmentSlot.MAINHAND);
    }

    /** getOffhandItem */
    public ItemStack m_21206_() {
        return m_6844_(EquipmentSlot.OFFHAND);
    }

    /** getItemInHand */
    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? m_21205_() : m_21206_();
    }

    /** setItemInHand */
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    /** startUsingItem: Forge's use-item start event may cancel it. */
    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Start(this, stack))) {
            return;
        }
        // Only the stack is recorded; the game also sets a use duration from the event and counts
        // it down each tick, which nothing here does.
        useItem = stack;
    }

    /** hurt: canceled by Forge's attack event, ignored while the invulnerable time is above 10. */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_().m_5776_() || m_21224_()) {
            return false;
        }
        if (m_20147_() && !source.m_269533_(DamageTypeTags.f_268738_)) {
            return false;
        }
        if (m_5825_() && source.m_269533_(DamageTypeTags.f_268745_)) {
            return false;
        }
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) {
            return false;
        }
        // While invulnerable, the game still applies the part of a stronger hit above the last
        // one; this stub drops every such hit.
        if (f_19802_ > 10 && !source.m_269533_(DamageTypeTags.f_273918_)) {
            return false;
        }
        f_19802_ = 20;
        hurtTime = 10;
        // Damage reaches health directly, with no armor, absorption, blocking, knockback or
        // Forge's hurt and damage events.
        m_21153_(health - amount);
        if (source.m_7639_() instanceof LivingEntity attacker) {
            attacker.m_21335_(this);
        }
        if (m_21224_()) {
            m_6667_(source);
        }
        // Epic Fight's hook: the attacking player's patch hears of the damage its source dealt.
        if (source instanceof EpicFightDamageSource epicSource && EpicFightCapabilities.getEntityPatch(source.m_7639_(), PlayerPatch.class) instanceof PlayerPatch<?> patch) {
            patch.getEventListener().triggerEvents(PlayerEventListener.EventType.DEAL_DAMAGE_EVENT_DAMAGE, new DealDamageEvent.Damage(patch, this, epicSource, amount));
        }
        return true;
    }

    /** die */
    public void m_6667_(DamageSource source) {
        if (dead || m_213877_()) {
            return;
        }
        dead = true;
        // A canceled death event still goes on to drops here, while the game then skips the death
        // handling; drops also skip experience and Forge's drops event.
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source));
        // dropAllDeathLoot: the entity's loot table, rolled with the killing source.
        if (m_9236_() instanceof ServerLevel level) {
            level.m_7654_().m_278653_().m_278676_(m_5743_()).m_287228_(new LootParams.Builder(level).m_287286_(LootContextParams.f_81455_, this)
                    .m_287286_(LootContextParams.f_81460_, m_20182_()).m_287286_(LootContextParams.f_81457_, source).m_287235_(LootContextParamSets.f_81415_), this::m_19983_);
        }
    }

    /** kill */
    @Override
    public void m_6074_() {
        m_6469_(m_269291_().m_287172_(), Float.MAX_VALUE);
    }

    /** addEffect: keeps the stronger or longer of an effect already there. */
    public boolean m_7292_(MobEffectInstance effect) {
        MobEffectInstance current = activeEffects.get(effect.m_19544_());
        if (current != null && current.m_19564_() > effect.m_19564_()
                || current != null && current.m_19564_() == effect.m_19564_() && current.m_19557_() >= effect.m_19557_()) {
            return false;
        }
        activeEffects.put(effect.m_19544_(), effect);
        return true;
    }

    /** hasEffect */
    public boolean m_21023_(MobEffect effect) {
        return activeEffects.containsKey(effect);
    }

    /** getLootTable */
    public ResourceLocation m_5743_() {
        return m_6095_().m_20677_();
    }

    /** getLastHurtMob */
    public LivingEntity m_21214_() {
        return lastHurtMob;
    }

    /** setLastHurtMob */
    public void m_21335_(Entity entity) {
        if (entity instanceof LivingEntity living) {
            lastHurtMob = living;
        }
    }

    /** getRandom */
    public RandomSource m_217043_() {
        return random;
    }

    @Override
    public boolean m_6087_() {
        return !m_213877_();
    }

    /** tick: Forge's living tick event comes first; canceling it skips the tick. */
    @Override
    public void m_8119_() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) {
            return;
        }
        super.m_8119_();
        f_20884_ = f_20883_;
        if (f_19802_ > 0) f_19802_--;
        if (hurtTime > 0) hurtTime--;
        activeEffects.values().removeIf(effect -> !effect.tick());
        if (m_21224_()) {
            // Like the game, a dead entity is removed 20 ticks after its death.
            if (++deathTime >= 20 && !(this instanceof Player)) {
                m_146870_();
            }
            return;
        }
        m_8107_();
    }

    /** aiStep: moves by the motion, which slows by 9% a tick. */
    public void m_8107_() {
        // No gravity or ground friction here: the game's travel also pulls down each tick and
        // slows horizontal motion by the block underfoot.
        if (m_20184_().m_82553_() < 1.0E-5) {
            return;
        }
        m_6478_(MoverType.SELF, m_20184_());
        m_20256_(m_20184_().m_82490_(0.91));
    }
}
