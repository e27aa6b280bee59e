// Stand-in for Epic Fight's CapabilityItem (yesman.epicfight.world.capabilities.item): what an item
// gives its holder: style, skills, collider, living motions and combo.
package yesman.epicfight.world.capabilities.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.LivingMotion;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.collider.Collider;
import yesman.epicfight.api.collider.MultiOBBCollider;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.entity.eventlistener.ComboCounterHandleEvent;

public class CapabilityItem {
    protected final WeaponCategory category;
    protected final Function<LivingEntityPatch<?>, Style> styleProvider;
    protected final Skill passiveSkill;
    protected final boolean canBePlacedOffhand;
    protected final Map<Style, Function<ItemStack, Skill>> innateSkills;
    protected final Collider collider;
    protected final Map<Style, Map<LivingMotion, AnimationManager.AnimationAccessor<? extends StaticAnimation>>> livingMotionModifiers;
    protected final Map<Style, List<AnimationManager.AnimationAccessor<? extends AttackAnimation>>> autoAttackMotions;
    protected final ComboCounterHandler comboCounterHandler;

    protected CapabilityItem(Builder builder) {
        this.category = builder.category;
        this.styleProvider = builder.styleProvider;
        this.passiveSkill = builder.passiveSkill;
        this.canBePlacedOffhand = builder.canBePlacedOffhand;
        this.innateSkills = Map.copyOf(builder.innateSkills);
        this.collider = builder.collider;
        this.livingMotionModifiers = Map.copyOf(builder.livingMotionModifiers);
        this.autoAttackMotions = Map.copyOf(builder.autoAttackMotions);
        this.comboCounterHandler = builder.comboCounterHandler;
    }

    public Style getStyle(LivingEntityPatch<?> entitypatch) {
        return styleProvider.apply(entitypatch);
    }

    public Skill getPassiveSkill() {
        return passiveSkill;
    }

    public Skill getInnateSkill(PlayerPatch<?> playerpatch, ItemStack itemstack) {
        Function<ItemStack, Skill> innate = innateSkills.get(getStyle(playerpatch));
        return innate == null ? null : innate.apply(itemstack);
    }

    public boolean canBePlacedOffhand() {
        return canBePlacedOffhand;
    }

    public Collider getWeaponCollider() {
        return collider;
    }

    public Map<LivingMotion, AnimationManager.AnimationAccessor<? extends StaticAnimation>> getLivingMotionModifier(LivingEntityPatch<?> entitypatch, InteractionHand hand) {
        return livingMotionModifiers.getOrDefault(getStyle(entitypatch), Map.of());
    }

    /** The basic attack's combo for the holder's style; null when the style has none. */
    public List<AnimationManager.AnimationAccessor<? extends AttackAnimation>> getAutoAttackMotion(LivingEntityPatch<?> entitypatch) {
        return autoAttackMotions.get(getStyle(entitypatch));
    }

    public int handleComboCounter(ComboCounterHandleEvent.Causal causal, LivingEntityPatch<?> entitypatch, AnimationManager.AnimationAccessor<? extends StaticAnimation> next, int comboCounter) {
        return comboCounterHandler.handle(this, causal, entitypatch, next, comboCounter);
    }

    @FunctionalInterface
    public interface ComboCounterHandler {
        int handle(CapabilityItem itemCapability, ComboCounterHandleEvent.Causal causal, LivingEntityPatch<?> entitypatch, AnimationManager.AnimationAccessor<? extends StaticAnimation> nextAnimation, int comboCounter);
    }

    /** By default the counter ends when the time runs out or another animation than the combo's plays. */
    public static final ComboCounterHandler DEFAULT_COMBO_HANDLER = (itemCapability, causal, entitypatch, nextAnimation, comboCounter) -> {
        List<AnimationManager.AnimationAccessor<? extends AttackAnimation>> combo = itemCapability.getAutoAttackMotion(entitypatch);
        if (causal == ComboCounterHandleEvent.Causal.TIME_EXPIRED || combo == null || !combo.contains(nextAnimation)) return 0;
        return comboCounter;
    };

    /** What items without a capability give: nothing (built after the default handler it takes). */
    public static final CapabilityItem EMPTY = new Builder().build();

    public enum WeaponCategories implements WeaponCategory {
        NOT_WEAPON,
        FIST,
        SWORD,
        TACHI,
        LONGSWORD
    }

    public enum Styles implements Style {
        COMMON,
        ONE_HAND,
        TWO_HAND,
        SHEATH
    }

    public static class Builder {
        protected WeaponCategory category = WeaponCategories.NOT_WEAPON;
        protected Function<LivingEntityPatch<?>, Style> styleProvider = entitypatch -> Styles.COMMON;
        protected Skill passiveSkill;
        protected boolean canBePlacedOffhand = true;
        protected final Map<Style, Function<ItemStack, Skill>> innateSkills = new HashMap<>();
        protected Collider collider = new MultiOBBCollider(3, 0.4, 0.4, 0.4, 0.0, 0.0, 0.0);
        protected final Map<Style, Map<LivingMotion, AnimationManager.AnimationAccessor<? extends StaticAnimation>>> livingMotionModifiers = new HashMap<>();
        protected final Map<Style, List<AnimationManager.AnimationAccessor<? extends AttackAnimation>>> autoAttackMotions = new HashMap<>();
        protected ComboCounterHandler comboCounterHandler = DEFAULT_COMBO_HANDLER;

        public CapabilityItem build() {
            return new CapabilityItem(this);
        }
    }
}
