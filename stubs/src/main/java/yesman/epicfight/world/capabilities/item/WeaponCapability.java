// Stand-in for Epic Fight's WeaponCapability (yesman.epicfight.world.capabilities.item): a weapon's
// capability and the builder presets use.
package yesman.epicfight.world.capabilities.item;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.function.Function;

import net.minecraft.world.item.ItemStack;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.LivingMotion;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.collider.Collider;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;

public class WeaponCapability extends CapabilityItem {
    protected WeaponCapability(CapabilityItem.Builder builder) {
        super(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder extends CapabilityItem.Builder {
        public Builder category(WeaponCategory category) {
            this.category = category;
            return this;
        }

        public Builder styleProvider(Function<LivingEntityPatch<?>, Style> styleProvider) {
            this.styleProvider = styleProvider;
            return this;
        }

        public Builder passiveSkill(Skill passiveSkill) {
            this.passiveSkill = passiveSkill;
            return this;
        }

        public Builder canBePlacedOffhand(boolean canBePlacedOffhand) {
            this.canBePlacedOffhand = canBePlacedOffhand;
            return this;
        }

        public Builder innateSkill(Style style, Function<ItemStack, Skill> innateSkill) {
            innateSkills.put(style, innateSkill);
            return this;
        }

        public Builder collider(Collider collider) {
            this.collider = collider;
            return this;
        }

        public Builder livingMotionModifier(Style style, LivingMotion motion, AnimationManager.AnimationAccessor<? extends StaticAnimation> animation) {
            livingMotionModifiers.computeIfAbsent(style, s -> new LinkedHashMap<>()).put(motion, animation);
            return this;
        }

        @SafeVarargs
        public final Builder newStyleCombo(Style style, AnimationManager.AnimationAccessor<? extends AttackAnimation>... combo) {
            autoAttackMotions.put(style, List.of(combo));
            return this;
        }

        public Builder comboCounterHandler(ComboCounterHandler comboCounterHandler) {
            this.comboCounterHandler = comboCounterHandler;
            return this;
        }

        @Override
        public CapabilityItem build() {
            return new WeaponCapability(this);
        }
    }
}
