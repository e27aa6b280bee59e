// Stand-in for Epic Fight's PlayerPatch (yesman.epicfight.world.capabilities.entitypatch.player):
// a player's skill slots, event listeners, stamina, combo counter and the held item's capability.
package yesman.epicfight.world.capabilities.entitypatch.player;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.LivingMotion;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.gameasset.Animations;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillSlot;
import yesman.epicfight.skill.SkillSlots;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.item.CapabilityItem;
import yesman.epicfight.world.entity.eventlistener.ComboCounterHandleEvent;
import yesman.epicfight.world.entity.eventlistener.ModifyAttackSpeedEvent;
import yesman.epicfight.world.entity.eventlistener.ModifyBaseDamageEvent;
import yesman.epicfight.world.entity.eventlistener.PlayerEventListener;

public abstract class PlayerPatch<T extends Player> extends LivingEntityPatch<T> {
    /** Ticks without an action animation after which the combo counter expires. */
    public static final int COMBO_TIME = 10;
    private static final double TARGET_RANGE = 20.0;

    protected final PlayerEventListener eventListener = new PlayerEventListener(this);
    private final Map<SkillSlot, SkillContainer> containers = new LinkedHashMap<>();
    private final Map<LivingMotion, AnimationManager.AnimationAccessor<? extends StaticAnimation>> livingMotions = new LinkedHashMap<>();
    private ItemStack lastMainHand = ItemStack.f_41583_;
    private int comboCounter, tickSinceLastAction;
    private float stamina, stunShield;
    private Float modelYRot;

    protected PlayerPatch(T original) {
        super(original);
        for (SkillSlot slot : SkillSlot.ENUM_MANAGER.universalValues()) {
            containers.put(slot, new SkillContainer(this, slot));
        }
        stamina = getMaxStamina();
    }

    public PlayerEventListener getEventListener() {
        return eventListener;
    }

    /** The container holding that skill, or null when the player doesn't have it. */
    public SkillContainer getSkill(Skill skill) {
        if (skill == null) {
            return null;
        }
        for (SkillContainer container : containers.values()) {
            if (container.getSkill() == skill) return container;
        }
        return null;
    }

    public SkillContainer getSkill(SkillSlot slot) {
        return containers.get(slot);
    }

    public Collection<SkillContainer> getSkillContainers() {
        return containers.values();
    }

    public float getStamina() {
        return stamina;
    }

    public void setStamina(float stamina) {
        this.stamina = Math.max(0.0F, Math.min(stamina, getMaxStamina()));
    }

    /**
     * Fixed at 15 in this stub, while Epic Fight reads the player's max stamina attribute.
     */
    public float getMaxStamina() {
        return 15.0F;
    }

    public void setStunShield(float stunShield) {
        this.stunShield = Math.max(0.0F, Math.min(stunShield, getMaxStunShield()));
    }

    /**
     * Always 0 here, so setStunShield always stores 0, while Epic Fight reads the stun armor
     * attribute.
     */
    public float getMaxStunShield() {
        return 0.0F;
    }

    public int getComboCounter() {
        return comboCounter;
    }

    public void setComboCounter(int comboCounter) {
        this.comboCounter = comboCounter;
    }

    /** The capability asks what the counter becomes after this animation or the time running out. */
    public void handleComboCounter(ComboCounterHandleEvent.Causal causal, AnimationManager.AnimationAccessor<? extends StaticAnimation> next) {
        comboCounter = getHoldingItemCapability(InteractionHand.MAIN_HAND).handleComboCounter(causal, this, next, comboCounter);
    }

    /** Re-applies the held item: its passive and innate skill, then its living motions. */
    public void updateHeldItem(CapabilityItem fromCap, CapabilityItem toCap, ItemStack from, ItemStack to, InteractionHand hand) {
        if (hand == InteractionHand.MAIN_HAND) {
            getSkill(SkillSlots.WEAPON_PASSIVE).setSkill(toCap.getPassiveSkill());
            getSkill(SkillSlots.WEAPON_INNATE).setSkill(toCap.getInnateSkill(this, to));
        }
        modifyLivingMotionByCurrentItem();
    }

    public void modifyLivingMotionByCurrentItem() {
        modifyLivingMotionByCurrentItem(true);
    }

    /** The living motions become those the held item's capability lists for its style. */
    public void modifyLivingMotionByCurrentItem(boolean onlyIfChanged) {
        Map<LivingMotion, AnimationManager.AnimationAccessor<? extends StaticAnimation>> next = getHoldingItemCapability(InteractionHand.MAIN_HAND).getLivingMotionModifier(this, InteractionHand.MAIN_HAND);
        if (!onlyIfChanged || !next.equals(livingMotions)) {
            livingMotions.clear();
            livingMotions.putAll(next);
        }
    }

    /**
     * sendPacket is ignored here, while Epic Fight's player patches send the rotation to the other
     * side when it is true.
     */
    public void setModelYRot(float yRot, boolean sendPacket) {
        this.modelYRot = yRot;
    }

    @Override
    public float getYRot() {
        return modelYRot != null && state.inaction() ? modelYRot : super.getYRot();
    }

    /** The nearest living entity the player looks at, within 20 blocks. */
    @Override
    public LivingEntity getTarget() {
        Vec3 eye = original.m_146892_();
        Vec3 end = eye.m_82549_(original.m_20154_().m_82490_(TARGET_RANGE));
        EntityHitResult hit = ProjectileUtil.m_37304_(original.m_9236_(), original, eye, end, new AABB(eye, end).m_82400_(1.0),
                e -> e instanceof LivingEntity && e.m_6084_());
        return hit == null ? null : (LivingEntity) hit.m_82443_();
    }

    @Override
    public float getModifiedBaseDamage(float baseDamage) {
        ModifyBaseDamageEvent<PlayerPatch<?>> event = new ModifyBaseDamageEvent<>(this, baseDamage);
        eventListener.triggerEvents(PlayerEventListener.EventType.MODIFY_DAMAGE_EVENT, event);
        return event.getDamage();
    }

    @Override
    public float getAttackSpeed(InteractionHand hand) {
        ModifyAttackSpeedEvent event = new ModifyAttackSpeedEvent(this, getHoldingItemCapability(hand), super.getAttackSpeed(hand));
        eventListener.triggerEvents(PlayerEventListener.EventType.MODIFY_ATTACK_SPEED_EVENT, event);
        return event.getAttackSpeed();
    }

    /** When the player dies, every skill is reset. */
    public void onDeath() {
        if (isLogicalClient()) {
            return;
        }
        for (SkillContainer container : new ArrayList<>(containers.values())) {
            if (container.getSkill() != null) container.getSkill().onReset(container);
        }
    }

    @Override
    public void tick() {
        ItemStack mainHand = original.m_21205_();
        if (mainHand != lastMainHand) {
            ItemStack previous = lastMainHand;
            lastMainHand = mainHand;
            updateHeldItem(capabilityOf(previous), capabilityOf(mainHand), previous, mainHand, InteractionHand.MAIN_HAND);
        }
        super.tick();
        if (state.inaction()) {
            tickSinceLastAction = 0;
        } else if (++tickSinceLastAction > COMBO_TIME && comboCounter != 0 && !isLogicalClient()) {
            handleComboCounter(ComboCounterHandleEvent.Causal.TIME_EXPIRED, Animations.EMPTY_ANIMATION);
        }
        List<SkillContainer> all = new ArrayList<>(containers.values());
        for (SkillContainer container : all) {
            container.update();
        }
    }

    private static CapabilityItem capabilityOf(ItemStack stack) {
        return yesman.epicfight.world.capabilities.EpicFightCapabilities.getItemStackCapability(stack);
    }
}
