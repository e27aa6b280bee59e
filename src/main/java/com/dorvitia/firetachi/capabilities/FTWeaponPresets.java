/*
 * Builds the fire tachi's Epic Fight weapon capability and registers it under the id ft:fire_tachi
 * when the preset registry event fires. At each call the style is chosen from an integer stored in
 * the passive skill's data: 1 gives SHEATH, 2 gives TWO_HAND and anything else gives COMMON. Each
 * style then selects its own living-motion animations and auto-attack combo. A custom combo
 * handler keeps the combo count through dodges and resets it on timeout or after the style's last
 * combo animation.
 */
package com.dorvitia.firetachi.capabilities;

import com.dorvitia.firetachi.FireTachiMod;
import com.dorvitia.firetachi.animations.FTAnimations;
import com.dorvitia.firetachi.animations.FTWeaponColliders;
import com.dorvitia.firetachi.skill.FTSkillDataKeys;
import com.dorvitia.firetachi.skill.FTSkills;
import com.hm.efn.gameasset.animations.EFNTachiAnimations;

import java.util.List;
import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import reascer.wom.animation.dodges.CancelableDodgeAnimation;
import reascer.wom.gameasset.animations.weapons.AnimsEnderblaster;
import reascer.wom.gameasset.animations.weapons.AnimsHerrscher;
import reascer.wom.gameasset.animations.weapons.AnimsSatsujin;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.LivingMotions;
import yesman.epicfight.api.animation.property.AnimationProperty;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.api.animation.types.BasicAttackAnimation;
import yesman.epicfight.api.animation.types.DodgeAnimation;
import yesman.epicfight.api.forgeevent.WeaponCapabilityPresetRegistryEvent;
import yesman.epicfight.gameasset.Animations;
import yesman.epicfight.skill.SkillDataManager;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.capabilities.item.CapabilityItem;
import yesman.epicfight.world.capabilities.item.WeaponCapability;
import yesman.epicfight.world.entity.eventlistener.ComboCounterHandleEvent;

/**
 * Because the class subscribes on the MOD bus, the static register method is called from the mod
 * event bus without any instance.
 */
@Mod.EventBusSubscriber(modid = FireTachiMod.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class FTWeaponPresets {

    /**
     * A factory: each call builds a fresh builder. The item argument is not read, so every item
     * gets identical settings.
     */
    public static final Function<Item, CapabilityItem.Builder> FireTachi = (item)-> {
		// The fist animations are shared, so 1.7 applies only while the main hand holds an item
		// built from this preset; others keep the incoming speed.
		AnimationProperty.PlaybackSpeedModifier fistSpeed = (self, entitypatch, speed, prevElapsedTime, elapsedTime) ->
				entitypatch.getHoldingItemCapability(InteractionHand.MAIN_HAND).getPassiveSkill() == FTSkills.FireTachiPassive ? 1.7F : speed;
		// All three styles share the same innate skill and the FireCollider hitbox, and the weapon
		// cannot go in the offhand. The COMMON combo plays the stock fist animations AUTO2, AUTO1,
		// AUTO2 with fistSpeed attached, between a Herrscher opener and two finishers.
		CapabilityItem.Builder builder = WeaponCapability.builder()
				.category(CapabilityItem.WeaponCategories.TACHI)
				.styleProvider((entitypatch)-> {
					// Only a player who has the passive skill can leave COMMON; mobs and players
					// without the skill always fall through to COMMON.
					if (entitypatch instanceof PlayerPatch<?> playerPatch) {
						if (playerPatch.getSkill(FTSkills.FireTachiPassive) != null) {
							SkillDataManager dataManager = playerPatch.getSkill(FTSkills.FireTachiPassive).getDataManager();

							// The value is read only when the key is present, so a missing entry
							// falls through to COMMON instead of being read.
							if (dataManager.hasData(FTSkillDataKeys.FireSheath.get())) {
								int sheath = dataManager.getDataValue(FTSkillDataKeys.FireSheath.get());
								// For example, a stored 2 selects TWO_HAND and with it the
								// seven-hit NF_TACHI combo; 0 or any value other than 1 and 2
								// gives COMMON.
								if (sheath == 1) return CapabilityItem.Styles.SHEATH;
								if (sheath == 2) return CapabilityItem.Styles.TWO_HAND;
							}
						}
					}
					return CapabilityItem.Styles.COMMON;

				})
				.passiveSkill(FTSkills.FireTachiPassive)
				.canBePlacedOffhand(false)
				.innateSkill(CapabilityItem.Styles.TWO_HAND, (itemstack) -> FTSkills.FireTachiInnate)
				.innateSkill(CapabilityItem.Styles.SHEATH, (itemstack) -> FTSkills.FireTachiInnate)
				.innateSkill(CapabilityItem.Styles.COMMON, (itemstack) -> FTSkills.FireTachiInnate)
				.collider(FTWeaponColliders.FireCollider)
				.livingMotionModifier(CapabilityItem.Styles.TWO_HAND, LivingMotions.IDLE, EFNTachiAnimations.NF_TACHI_IDLE)
				.livingMotionModifier(CapabilityItem.Styles.TWO_HAND, LivingMotions.KNEEL, EFNTachiAnimations.NF_TACHI_IDLE)
				.livingMotionModifier(CapabilityItem.Styles.TWO_HAND, LivingMotions.WALK, EFNTachiAnimations.NF_TACHI_WALK)
				.livingMotionModifier(CapabilityItem.Styles.TWO_HAND, LivingMotions.CHASE, EFNTachiAnimations.NF_TACHI_RUN)
				.livingMotionModifier(CapabilityItem.Styles.TWO_HAND, LivingMotions.RUN, EFNTachiAnimations.NF_TACHI_RUN)
				.livingMotionModifier(CapabilityItem.Styles.TWO_HAND, LivingMotions.SNEAK, EFNTachiAnimations.NF_TACHI_IDLE)
				.livingMotionModifier(CapabilityItem.Styles.TWO_HAND, LivingMotions.SWIM, EFNTachiAnimations.NF_TACHI_IDLE)
				.livingMotionModifier(CapabilityItem.Styles.TWO_HAND, LivingMotions.FLOAT, EFNTachiAnimations.NF_TACHI_IDLE)
				.livingMotionModifier(CapabilityItem.Styles.TWO_HAND, LivingMotions.FALL, EFNTachiAnimations.NF_TACHI_IDLE)
				.livingMotionModifier(CapabilityItem.Styles.TWO_HAND, LivingMotions.BLOCK, AnimsSatsujin.SATSUJIN_GUARD)

				.livingMotionModifier(CapabilityItem.Styles.COMMON, LivingMotions.IDLE, Animations.BIPED_HOLD_TACHI)
				.livingMotionModifier(CapabilityItem.Styles.COMMON, LivingMotions.KNEEL, Animations.BIPED_HOLD_TACHI)
				.livingMotionModifier(CapabilityItem.Styles.COMMON, LivingMotions.WALK, AnimsSatsujin.SATSUJIN_WALK)
				.livingMotionModifier(CapabilityItem.Styles.COMMON, LivingMotions.CHASE, AnimsSatsujin.SATSUJIN_RUN)
				.livingMotionModifier(CapabilityItem.Styles.COMMON, LivingMotions.RUN, AnimsSatsujin.SATSUJIN_RUN)
				.livingMotionModifier(CapabilityItem.Styles.COMMON, LivingMotions.SNEAK, Animations.BIPED_HOLD_TACHI)
				.livingMotionModifier(CapabilityItem.Styles.COMMON, LivingMotions.SWIM, Animations.BIPED_HOLD_TACHI)
				.livingMotionModifier(CapabilityItem.Styles.COMMON, LivingMotions.FLOAT, Animations.BIPED_HOLD_TACHI)
				.livingMotionModifier(CapabilityItem.Styles.COMMON, LivingMotions.FALL, Animations.BIPED_HOLD_TACHI)
				.livingMotionModifier(CapabilityItem.Styles.COMMON, LivingMotions.BLOCK, AnimsSatsujin.SATSUJIN_GUARD)

				.livingMotionModifier(CapabilityItem.Styles.SHEATH, LivingMotions.IDLE, AnimsSatsujin.SATSUJIN_SHEATHED_IDLE)
				.livingMotionModifier(CapabilityItem.Styles.SHEATH, LivingMotions.KNEEL, AnimsSatsujin.SATSUJIN_SHEATHED_IDLE)
				.livingMotionModifier(CapabilityItem.Styles.SHEATH, LivingMotions.WALK, AnimsSatsujin.SATSUJIN_SHEATHED_IDLE)
				.livingMotionModifier(CapabilityItem.Styles.SHEATH, LivingMotions.CHASE, AnimsSatsujin.SATSUJIN_SHEATHED_RUN)
				.livingMotionModifier(CapabilityItem.Styles.SHEATH, LivingMotions.RUN, AnimsSatsujin.SATSUJIN_SHEATHED_RUN)
				.livingMotionModifier(CapabilityItem.Styles.SHEATH, LivingMotions.SNEAK, AnimsSatsujin.SATSUJIN_SHEATHED_IDLE)
				.livingMotionModifier(CapabilityItem.Styles.SHEATH, LivingMotions.SWIM, AnimsSatsujin.SATSUJIN_SHEATHED_IDLE)
				.livingMotionModifier(CapabilityItem.Styles.SHEATH, LivingMotions.FLOAT, AnimsSatsujin.SATSUJIN_SHEATHED_IDLE)
				.livingMotionModifier(CapabilityItem.Styles.SHEATH, LivingMotions.FALL, AnimsSatsujin.SATSUJIN_SHEATHED_IDLE)
				.livingMotionModifier(CapabilityItem.Styles.SHEATH, LivingMotions.BLOCK, AnimsSatsujin.SATSUJIN_GUARD)

				.newStyleCombo(CapabilityItem.Styles.COMMON, new AnimationManager.AnimationAccessor[]{
						AnimsHerrscher.GESETZ_AUTO_1,
						((BasicAttackAnimation) Animations.FIST_AUTO2.get()).addProperty(AnimationProperty.StaticAnimationProperty.PLAY_SPEED_MODIFIER, fistSpeed).getAccessor(),
						((BasicAttackAnimation) Animations.FIST_AUTO1.get()).addProperty(AnimationProperty.StaticAnimationProperty.PLAY_SPEED_MODIFIER, fistSpeed).getAccessor(),
						((BasicAttackAnimation) Animations.FIST_AUTO2.get()).addProperty(AnimationProperty.StaticAnimationProperty.PLAY_SPEED_MODIFIER, fistSpeed).getAccessor(),
						FTAnimations.FBATTOJUTSU_DASH,
						AnimsEnderblaster.ENDERBLASTER_TWOHAND_TISHNAW
				})
				.newStyleCombo(CapabilityItem.Styles.TWO_HAND, new AnimationManager.AnimationAccessor[]{
						EFNTachiAnimations.NF_TACHI_AUTO1,
						EFNTachiAnimations.NF_TACHI_AUTO2,
						EFNTachiAnimations.NF_TACHI_AUTO3,
						EFNTachiAnimations.NF_TACHI_AUTO4,
						EFNTachiAnimations.NF_TACHI_AUTO5,
						EFNTachiAnimations.NF_TACHI_DASH,
						EFNTachiAnimations.NF_TACHI_AIRSLASH
				})
				.newStyleCombo(CapabilityItem.Styles.SHEATH, new AnimationManager.AnimationAccessor[]{
						FTAnimations.FBATTOJUTSU,
						FTAnimations.FBATTOJUTSU_DASH,
						FTAnimations.FIRE_OUT_DRAW
				})

				.comboCounterHandler((itemCapability, causal, entitypatch, nextAnimation, comboCounter) -> {
					// A timeout always resets the count to zero, before the combo list or the next
					// animation is looked at.
					if (causal == ComboCounterHandleEvent.Causal.TIME_EXPIRED) return 0;

					// The list is the combo of the style now in effect, so the "last hit" differs
					// per style, for example FIRE_OUT_DRAW for SHEATH and NF_TACHI_AIRSLASH for
					// TWO_HAND.
					List<AnimationManager.AnimationAccessor<? extends AttackAnimation>> comboAnimations = itemCapability.getAutoAttackMotion(entitypatch);
					// With no combo for the current style there is nothing to continue, so the
					// count resets.
					if (comboAnimations == null) return 0;

					// If we're dodging, we do NOT break combo
					if (!(nextAnimation.checkType(DodgeAnimation.class)
							|| nextAnimation.checkType(CancelableDodgeAnimation.class))) {

						// Reset count only when this was the last autocombo hit
						int comboSize = comboAnimations.size();
						// Worked example: the COMMON combo has six entries, so comboSize is 6 and
						// index 5, ENDERBLASTER_TWOHAND_TISHNAW, is compared. Playing it returns
						// 0; any other attack keeps the incoming counter.
						return nextAnimation.equals(comboAnimations.get(comboSize - 1)) ? 0 : comboCounter;
					}

					// Both plain and cancelable dodges reach this line and keep the count
					// unchanged, so the next attack continues the chain.
					return comboCounter;
				});


		// The builder is returned without calling build, leaving that step to the caller.
		return builder;
    };

	@SubscribeEvent
	public static void register(WeaponCapabilityPresetRegistryEvent event) {
		// The id is formed from MODID and "fire_tachi", so changing either one changes the id
		// under which this preset is found.
		event.getTypeEntry().put(new ResourceLocation(FireTachiMod.MODID, "fire_tachi"), FTWeaponPresets.FireTachi);
	}
}
