/*
 * Passive skill that drives the fire tachi's sheath cycle. Seven player listeners registered in
 * onInitiate react to incoming damage, outgoing damage, attack speed, animation start and end, and
 * item use, while updateContainer runs each server tick to count down timers and spawn flame
 * particles. They share state only through the container's SkillDataManager, keyed by
 * FTSkillDataKeys. This code sets FireSheath to 0, 1 or 2: a listed animation start or a recent
 * item use sets 1, the animation's end sets 2, and SHEATH_IN or an expired timer sets 0. FireValue
 * accumulates per animation and parry and is paid out as FIRE_HEART items on removal or reset,
 * after which clear restores the keys, and drawOnGui reads the same keys to draw counters and
 * icons.
 */
package com.dorvitia.firetachi.skill.passive;

import com.dorvitia.firetachi.FireTachiMod;
import com.dorvitia.firetachi.animations.FTAnimations;
import com.dorvitia.firetachi.events.fire.ServerFireKill;
import com.dorvitia.firetachi.events.trail.ServerTrailSystem;
import com.dorvitia.firetachi.item.FTItems;
import com.dorvitia.firetachi.net.PacketHandler;
import com.dorvitia.firetachi.particle.FireTachiFlameParticleOptions;
import com.dorvitia.firetachi.skill.FTSkillDataKeys;
import com.dorvitia.firetachi.skill.FTSkills;
import com.hm.efn.gameasset.animations.EFNTachiAnimations;
import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.items.ItemHandlerHelper;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.utils.AttackResult;
import yesman.epicfight.api.utils.math.OpenMatrix4f;
import yesman.epicfight.api.utils.math.ValueModifier;
import yesman.epicfight.api.utils.math.Vec3f;
import yesman.epicfight.client.gui.BattleModeGui;
import yesman.epicfight.gameasset.Armatures;
import yesman.epicfight.gameasset.EpicFightSounds;
import yesman.epicfight.particle.EpicFightParticles;
import yesman.epicfight.skill.SkillBuilder;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillDataManager;
import yesman.epicfight.skill.passive.PassiveSkill;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;
import yesman.epicfight.world.damagesource.EpicFightDamageSource;
import yesman.epicfight.world.damagesource.StunType;
import yesman.epicfight.world.entity.eventlistener.PlayerEventListener;

public class FireTachiPassiveSkill extends PassiveSkill{
	/**
	 * Shared by all seven listeners; cleanUp removes each one by pairing this id with its event
	 * type.
	 */
	private static final UUID EVENT_UUID = UUID.fromString("bc60899e-0de8-11ed-810d-1919ac114514");

	public FireTachiPassiveSkill(SkillBuilder<? extends PassiveSkill> builder) {
		super(builder);
	}

	/**
	 * Registers every listener on the executor's event listener. Each handler first checks hasData
	 * on a key it needs and returns early when the key is absent, so nothing happens until that
	 * key exists in this container.
	 */
	@Override
	public void onInitiate(SkillContainer container) {
		super.onInitiate(container);

		PlayerEventListener ple = container.getExecutor().getEventListener();
		// Decides whether an incoming hit is canceled and how: a FireT parry ends as BLOCKED (type
		// 1), an active domain as MISSED (type 2), and every other reason for invul cancels with
		// no result set (type 0).
		ple.addEventListener(PlayerEventListener.EventType.TAKE_DAMAGE_EVENT_ATTACK, EVENT_UUID, (event) -> {
			SkillDataManager dataManager = container.getDataManager();
			if(!dataManager.hasData(FTSkillDataKeys.FireT.get())){
				return;
			}

			ServerPlayerPatch playerPatch = (ServerPlayerPatch) event.getPlayerPatch();
			SkillContainer skillContainer = playerPatch.getSkill(FTSkills.FireSlash);
			// fta defaults to 11 when the player has no FireSlash container or it lacks
			// FireAttack; any value below 10 cancels the hit and skips both the parry and domain
			// branches, so datk stays 0.
			int fta = 11;
			if(skillContainer!=null){
				SkillDataManager skillDataManager = skillContainer.getDataManager();
				if(skillDataManager.hasData(FTSkillDataKeys.FireAttack.get())){
					fta = skillDataManager.getDataValue(FTSkillDataKeys.FireAttack.get());
				}
			}

			boolean use = dataManager.getDataValue(FTSkillDataKeys.FireT.get());
			DamageSource damageSource = event.getDamageSource();
			// FireInvul is raised by ANIMATION_BEGIN and lowered by ANIMATION_END, so hits during
			// a started animation are canceled as type 0 unless a branch below picks another type.
			boolean invul = dataManager.getDataValue(FTSkillDataKeys.FireInvul.get());
			int dom = dataManager.getDataValue(FTSkillDataKeys.FireDom.get());
			double datk = 0d;
			float damage = event.getDamage();

			ServerPlayer entity = playerPatch.getOriginal();
			ServerLevel level = entity.m_284548_();

			int type = 0;
			// Damage carrying either of these two tags is always canceled, whatever fta and the
			// flags hold.
			if (damageSource.m_269533_(DamageTypeTags.f_268549_) || damageSource.m_269533_(DamageTypeTags.f_268745_)){
				invul = true;
			}
			if(fta <10){
				invul = true;
			}else if (use) {
				invul = true;
				type = 1;

				// The particles and the clash sound are placed 0.7 blocks along the direction
				// vector built from f_20883_ and 1.4 above the entity position.
				Vec3 vec1 = Vec3.m_82498_(0,entity.f_20883_);
				Vec3 vec0 = new Vec3(entity.m_20185_()+vec1.f_82479_*0.7,entity.m_20186_()+1.4,entity.m_20189_()+vec1.f_82481_*0.7);
				level.m_8767_(ParticleTypes.f_123756_, vec0.f_82479_, vec0.f_82480_, vec0.f_82481_, 10, 0.0, 0.0, 0.0, 0.7);
				level.m_5594_(null, BlockPos.m_274446_(vec0), EpicFightSounds.CLASH.get(), SoundSource.VOICE, 5F, 1);

				// A parry refills stun shield and stamina and adds 35 to FireValue.
				playerPatch.setStunShield(playerPatch.getMaxStunShield());
				playerPatch.setStamina(playerPatch.getMaxStamina());
				dataManager.setDataSync(FTSkillDataKeys.FireValue.get(),
						dataManager.getDataValue(FTSkillDataKeys.FireValue.get())+35);
				// datk is banked only while the domain is active (dom > 0); a 20 damage hit gives
				// ceil(1.8) = 2.
				datk = Math.ceil(damage*0.09);
			}else if(dom>0){
				// Domain dodge without a parry: a 20 damage hit gives ceil(0.8) = 1.
				invul = true;
				type = 2;
				datk = Math.ceil(damage*0.04);
			}

			// FireDom is positive only while updateContainer counts the domain up; after it ends
			// it holds -1, so nothing is banked.
			if(dom>0){
				dataManager.setDataSync(FTSkillDataKeys.FireDomAtk.get(),
						dataManager.getDataValue(FTSkillDataKeys.FireDomAtk.get()) + datk
				);
			}

			// Stun and impact are zeroed for any EpicFightDamageSource reaching this point,
			// including hits that are not canceled below.
			if(damageSource instanceof EpicFightDamageSource epicFightDamageSource){
				epicFightDamageSource.setStunType(StunType.NONE);
				epicFightDamageSource.setBaseImpact(0);
			}

			if(invul){
				event.setCanceled(true);
				if(type ==1){
					event.setResult(AttackResult.ResultType.BLOCKED);
				}else if(type ==2){
					event.setResult(AttackResult.ResultType.MISSED);
					// the entity id travels in the raw bits of the x component
					PacketHandler.ParticleToAll(EpicFightParticles.WHITE_AFTERIMAGE.get(),
							entity.m_20182_(),
							new Vec3(Double.longBitsToDouble(entity.m_19879_()),0,0),
							1,1.21f,0f,1.21f);
				}
			}

		});
		// Exactly one multiplier is attached per event: 5.3 while FireReal is set by a
		// fire-charged swing, otherwise 0.9 for state 0, 1.7 for state 2, and 2.3 for state 1 or
		// any other value.
		ple.addEventListener(PlayerEventListener.EventType.MODIFY_DAMAGE_EVENT, EVENT_UUID, (event) -> {
			SkillDataManager dataManager = container.getDataManager();
			if(!dataManager.hasData(FTSkillDataKeys.FireSheath.get())){
				return;
			}
			int sheath = dataManager.getDataValue(FTSkillDataKeys.FireSheath.get());

			boolean fire = dataManager.getDataValue(FTSkillDataKeys.FireReal.get());
			if(fire){
				event.attachValueModifier(new ValueModifier.Multiplier(5.3f));
			}else
				if(sheath == 0){
				event.attachValueModifier(new ValueModifier.Multiplier(0.9f));
				}else if(sheath == 2){
					event.attachValueModifier(new ValueModifier.Multiplier(1.7f));
				}else{
					event.attachValueModifier(new ValueModifier.Multiplier(2.3f));
				}
		});

		// State 1 and any other value leave speed unchanged; a base of 1.0 becomes 1.6 in state 2
		// and 1.4 in state 0.
		ple.addEventListener(PlayerEventListener.EventType.MODIFY_ATTACK_SPEED_EVENT, EVENT_UUID, (event) -> {
			SkillDataManager dataManager = container.getDataManager();
			if(!dataManager.hasData(FTSkillDataKeys.FireSheath.get())){
				return;
			}
			float speed = event.getAttackSpeed();
			int sheath = dataManager.getDataValue(FTSkillDataKeys.FireSheath.get());
			if(sheath == 2){
				event.setAttackSpeed(speed*1.6f);
			}else if(sheath == 0){
				event.setAttackSpeed(speed*1.4f);
			}
		});

		// Acts only for server player patches, so sheath state, trails and FireValue change on the
		// server and reach the client through setDataSync.
		ple.addEventListener(PlayerEventListener.EventType.ANIMATION_BEGIN_EVENT, EVENT_UUID, (event) -> {
			PlayerPatch eventPlayerPatch = event.getPlayerPatch();
			if (eventPlayerPatch instanceof ServerPlayerPatch serverPlayerPatch) {
				SkillDataManager dataManager = container.getDataManager();
				if(!dataManager.hasData(FTSkillDataKeys.FireSheath.get())){
					return;
				}
				// Unlike the ANIMATION_END list this one also holds SHEATH_IN, so starting it sets
				// state 1 here and its end then sets 0.
				List<AnimationManager.AnimationAccessor<?>> badao = List.of(FTAnimations.FIRE_AUTO_7,FTAnimations.FIRE_FINAL_ATTACK, FTAnimations.FIRE_OUT_DRAW,FTAnimations.SHEATH_IN, FTAnimations.FBATTOJUTSU, FTAnimations.FBATTOJUTSU_DASH, FTAnimations.FIRE_LAI);

				ServerPlayer player = serverPlayerPatch.getOriginal();

				AnimationManager.AnimationAccessor<?> anim = event.getAnimation().getRealAnimation();
				if (badao.contains(anim)) {
					//badao
					dataManager.setDataSync(FTSkillDataKeys.FireSheath.get(), 1);
					// The 10000 timer keeps the state-1 countdown in updateContainer from dropping
					// the state while the animation plays; ANIMATION_END replaces it with 40.
					dataManager.setDataSync(FTSkillDataKeys.FTTimer.get(), 10000);

					// Pattern used after each sheath change in this class: re-apply the current
					// main-hand item through updateHeldItem, passing it as both old and new, then
					// rebuild living motions from it.
					serverPlayerPatch.updateHeldItem(
							serverPlayerPatch.getHoldingItemCapability(InteractionHand.MAIN_HAND),
							serverPlayerPatch.getHoldingItemCapability(InteractionHand.MAIN_HAND),
							player.m_21205_(),
							player.m_21205_(), InteractionHand.MAIN_HAND);
					serverPlayerPatch.modifyLivingMotionByCurrentItem();
				}
				// vec0 and vec1 are reset at both animation start and end, to the same value clear
				// sets.
				if(dataManager.hasData(FTSkillDataKeys.vec0.get())){
					dataManager.setDataSync(FTSkillDataKeys.vec0.get(), Vec3.f_82478_);
				}
				if(dataManager.hasData(FTSkillDataKeys.vec1.get())){
					dataManager.setDataSync(FTSkillDataKeys.vec1.get(), Vec3.f_82478_);
				}

				// FireTrail0 holds -100 when no trail is live; an id of 0 or more left from a
				// previous animation is deleted before a new one may be registered below.
				int trail0Pre = dataManager.getDataValue(FTSkillDataKeys.FireTrail0.get());
				if (trail0Pre > -1) {
					ServerTrailSystem.deleteTrail(trail0Pre);
					dataManager.setDataSync(FTSkillDataKeys.FireTrail0.get(), -100);
				}

				// Re-read after the update above, so every listed animation counts as state 1 and
				// adds 14; only unlisted animations reach the 0 or 2 branches.
				int sheath = dataManager.getDataValue(FTSkillDataKeys.FireSheath.get());
				int valueAdd;
				if(sheath == 0){
					valueAdd = 26;
				}else if(sheath == 2){
					valueAdd = 16;
					// In state 2 a swing becomes fire-charged when the FireTick window is open
					// (above 3), which consumes the window, or else by spending one FireBlade
					// charge; the window is checked first, so a charge is kept when both apply.
					int fTick = dataManager.getDataValue(FTSkillDataKeys.FireTick.get());
					int fireBlade = dataManager.getDataValue(FTSkillDataKeys.FireBlade.get());
					boolean fire = false;
					if(fTick > 3){
						fire = true;
						dataManager.setDataSync(FTSkillDataKeys.FireTick.get(), 0);
					}else if(fireBlade > 0){
						fire = true;
						dataManager.setDataSync(FTSkillDataKeys.FireBlade.get(), fireBlade-1);
					}
					if(fire){
						dataManager.setDataSync(FTSkillDataKeys.FireReal.get(), true);
						// The trail is bound to the right tool joint and lives until ANIMATION_END
						// or the next ANIMATION_BEGIN deletes it by the stored id.
						int trail0 = ServerTrailSystem.registerTrailNormal(player, ParticleTypes.f_123744_,
								new Vec3(0, 0, -2.5), new Vec3(0, 0, -2.65),Armatures.BIPED.get().toolR,
								9f,11f,0,0,0,1,0);
						dataManager.setDataSync(FTSkillDataKeys.FireTrail0.get(), trail0);
						// A fire-charged swing adds 13 instead of 16.
						valueAdd -= 3;
					}
				}else{
					valueAdd = 14;
				}

				SkillContainer skillContainer = serverPlayerPatch.getSkill(FTSkills.FireSlash);
				int fta = 11;
				if(skillContainer!=null){
					SkillDataManager skillDataManager = skillContainer.getDataManager();
					if(skillDataManager.hasData(FTSkillDataKeys.FireAttack.get())){
						fta = skillDataManager.getDataValue(FTSkillDataKeys.FireAttack.get());
					}
				}
				// Example: SHEATH_IN would add 14 as a listed animation but is forced to 0 here,
				// as is every animation while fta is below 10.
				if(fta <10 || anim.equals(FTAnimations.SHEATH_IN)){
					valueAdd = 0;
				}
				dataManager.setDataSync(FTSkillDataKeys.FireValue.get(),
						dataManager.getDataValue(FTSkillDataKeys.FireValue.get())+valueAdd);
				// Raised for every animation start, which makes TAKE_DAMAGE cancel hits until the
				// matching ANIMATION_END lowers it.
				dataManager.setDataSync(FTSkillDataKeys.FireInvul.get(), true);
			}
		});

		// Only the six attack animations move to state 2 with a 40 tick countdown, and SHEATH_IN
		// ending moves to state 0; any other animation keeps its state but still gets the shared
		// cleanup below.
		ple.addEventListener(PlayerEventListener.EventType.ANIMATION_END_EVENT, EVENT_UUID, (event) -> {
			PlayerPatch eventPlayerPatch = event.getPlayerPatch();
			if (eventPlayerPatch instanceof ServerPlayerPatch playerPatch) {
				SkillDataManager dataManager = container.getDataManager();
				if(!dataManager.hasData(FTSkillDataKeys.FireSheath.get())){
					return;
				}
				List<AnimationManager.AnimationAccessor<?>> badao = List.of(FTAnimations.FIRE_AUTO_7,FTAnimations.FIRE_FINAL_ATTACK, FTAnimations.FIRE_OUT_DRAW,FTAnimations.FBATTOJUTSU
						, FTAnimations.FBATTOJUTSU_DASH,FTAnimations.FIRE_LAI);

				AnimationManager.AnimationAccessor<?> anim = event.getAnimation().getRealAnimation();
				ServerPlayer player = playerPatch.getOriginal();
				if (badao.contains(anim)) {
					dataManager.setDataSync(FTSkillDataKeys.FireSheath.get(), 2);
					// Counted down by updateContainer in state 2 only while the entity is not
					// inaction; below 1 it plays SHEATH_IN.
					dataManager.setDataSync(FTSkillDataKeys.FTTimer.get(), 40);
					playerPatch.updateHeldItem(
							playerPatch.getHoldingItemCapability(InteractionHand.MAIN_HAND),
							playerPatch.getHoldingItemCapability(InteractionHand.MAIN_HAND),
							player.m_21205_(),
							player.m_21205_(), InteractionHand.MAIN_HAND);
					playerPatch.modifyLivingMotionByCurrentItem();
				}else if(anim.equals(FTAnimations.SHEATH_IN)){
					dataManager.setDataSync(FTSkillDataKeys.FireSheath.get(), 0);
					playerPatch.updateHeldItem(
							playerPatch.getHoldingItemCapability(InteractionHand.MAIN_HAND),
							playerPatch.getHoldingItemCapability(InteractionHand.MAIN_HAND),
							player.m_21205_(),
							player.m_21205_(), InteractionHand.MAIN_HAND);
					playerPatch.modifyLivingMotionByCurrentItem();
				}


				// Cleanup runs for every ending animation: FireReal is lowered so the 5.3
				// multiplier covers only the swing that set it, the trail is removed, and
				// FireInvul drops.
				boolean fire = dataManager.getDataValue(FTSkillDataKeys.FireReal.get());
				if (fire) {
					dataManager.setDataSync(FTSkillDataKeys.FireReal.get(), false);
				}
				int trail0 = dataManager.getDataValue(FTSkillDataKeys.FireTrail0.get());
				if(trail0>-1){
					ServerTrailSystem.deleteTrail(trail0);
					dataManager.setDataSync(FTSkillDataKeys.FireTrail0.get(), -100);
				}
				if(dataManager.hasData(FTSkillDataKeys.vec0.get())){
					dataManager.setDataSync(FTSkillDataKeys.vec0.get(), Vec3.f_82478_);
				}
				if(dataManager.hasData(FTSkillDataKeys.vec1.get())){
					dataManager.setDataSync(FTSkillDataKeys.vec1.get(), Vec3.f_82478_);
				}

				dataManager.setDataSync(FTSkillDataKeys.FireInvul.get(), false);
			}
		});
		// While the domain runs, each dealt hit banks ceil(13%) of its damage; 10 damage adds
		// ceil(1.3) = 2.
		ple.addEventListener(PlayerEventListener.EventType.DEAL_DAMAGE_EVENT_DAMAGE, EVENT_UUID, (event) -> {
			SkillDataManager dataManager = container.getDataManager();
			if(!dataManager.hasData(FTSkillDataKeys.FireSheath.get())){
				return;
			}
			LivingEntity entity = event.getTarget();
			Level level = entity.m_9236_();

			float damage = event.getAttackDamage();

			if(dataManager.getDataValue(FTSkillDataKeys.FireDom.get())>0){
				double datk = Math.ceil(damage*0.13);
				dataManager.setDataSync(FTSkillDataKeys.FireDomAtk.get(),
						dataManager.getDataValue(FTSkillDataKeys.FireDomAtk.get()) + datk
				);
			}
			// Outside state 0 the target takes a second hit of ceil(30%) of the damage from a new
			// source, 3 for a 10 damage hit. prevInvulTime is saved and zeroed first so the second
			// hit is applied right after the first, then restored so later hits see the original
			// value.
			if(dataManager.getDataValue(FTSkillDataKeys.FireSheath.get()) != 0){
				double extraDamage = Math.ceil(damage*0.3);

				int prevInvulTime = entity.f_19802_;
				entity.f_19802_ = 0;
				DamageSource source = new DamageSource(level.m_9598_()
						.m_175515_(Registries.f_268580_)
						.m_246971_(DamageTypes.f_268631_));
				entity.m_6469_(source,(float) extraDamage);
				entity.f_19802_ = prevInvulTime;
			}
			// Runs on every hit whatever the sheath state; the argument is one plus the target's
			// current counter divided by 20 in integer division, so 45 gives 3.
			entity.m_20254_(1 + entity.m_20094_() / 20);
		});


		// Item use only raises FireR; updateContainer shifts it into the history and clears it on
		// the same tick.
		ple.addEventListener(PlayerEventListener.EventType.SERVER_ITEM_USE_EVENT, EVENT_UUID, (event) -> {
			SkillDataManager dataManager = container.getDataManager();
			if(!dataManager.hasData(FTSkillDataKeys.FireR.get())){
				return;
			}
			dataManager.setDataSync(FTSkillDataKeys.FireR.get(),true);
		});
	}


	/**
	 * Removal and reset both go through cleanUp, which pays out FireValue and resets the data.
	 */
	public void onRemoved(SkillContainer container) {
		this.cleanUp(container);
	}

	public boolean shouldDeactivateAutomatically(PlayerPatch<?> executer) {
		return true;
	}

	/**
	 * Besides cleanUp, rebuilds living motions with the false argument and synchronizes a
	 * consumption of 0.
	 */
	public void onReset(SkillContainer container) {
		ServerPlayerPatch playerPatch = container.getServerExecutor();
		this.cleanUp(container);
		playerPatch.modifyLivingMotionByCurrentItem(false);
		container.getSkill().setConsumptionSynchronize(container, 0);
	}

	/**
	 * The payout reads FireValue before clear resets it to 100, so the two steps must stay in this
	 * order.
	 */
	private void cleanUp(SkillContainer container){
		PlayerEventListener ple = container.getExecutor().getEventListener();
		ple.removeListener(PlayerEventListener.EventType.TAKE_DAMAGE_EVENT_ATTACK, EVENT_UUID);
		ple.removeListener(PlayerEventListener.EventType.MODIFY_DAMAGE_EVENT, EVENT_UUID);
		ple.removeListener(PlayerEventListener.EventType.MODIFY_ATTACK_SPEED_EVENT, EVENT_UUID);
		ple.removeListener(PlayerEventListener.EventType.ANIMATION_BEGIN_EVENT, EVENT_UUID);
		ple.removeListener(PlayerEventListener.EventType.ANIMATION_END_EVENT, EVENT_UUID);
		ple.removeListener(PlayerEventListener.EventType.DEAL_DAMAGE_EVENT_DAMAGE, EVENT_UUID);
		ple.removeListener(PlayerEventListener.EventType.SERVER_ITEM_USE_EVENT,EVENT_UUID);

		SkillDataManager dataManager = container.getDataManager();
		if(!dataManager.hasData(FTSkillDataKeys.FireValue.get())){
			return;
		}
		int value = dataManager.getDataValue(FTSkillDataKeys.FireValue.get());
		// count is ceil(value / 1000 - 1), then raised by one when positive: 1000 or less gives 0,
		// 1500 gives 1 then 2, 2500 gives 2 then 3, so a count of 1 never occurs.
		int count = (int) Math.ceil((value / 1000d) - 1);
		if(count>0){
			count++;
		}
		ServerPlayer player = container.getServerExecutor().getOriginal();
		ItemStack stack = FTItems.FIRE_HEART.get().m_7968_();
		stack.m_41764_(count);
		ItemHandlerHelper.giveItemToPlayer(player, stack);
		clear(container);
	}

	/**
	 * Restores each key this skill uses to its starting value and skips keys the container lacks:
	 * FireAttack goes to 10, which is not below the fta cutoff, FTTimer to the same 61 used by the
	 * timer resets, FireValue to 100, and FireTrail0 to the -100 no-trail marker.
	 */
	private void clear(SkillContainer container){
		SkillDataManager dataManager = container.getDataManager();
		if(dataManager == null){
			return;
		}


		if(dataManager.hasData(FTSkillDataKeys.FireSheath.get())){
			dataManager.setDataSync(FTSkillDataKeys.FireSheath.get(), 0);
		}
		if(dataManager.hasData(FTSkillDataKeys.FireText.get())) {
			dataManager.setDataSync(FTSkillDataKeys.FireText.get(), 0);
		}

		if(dataManager.hasData(FTSkillDataKeys.FireSword.get())) {
			dataManager.setDataSync(FTSkillDataKeys.FireSword.get(), 0);
		}
		if(dataManager.hasData(FTSkillDataKeys.FireAttack.get())){
			dataManager.setDataSync(FTSkillDataKeys.FireAttack.get(), 10);
		}
		if(dataManager.hasData(FTSkillDataKeys.FTTimer.get())){
			dataManager.setDataSync(FTSkillDataKeys.FTTimer.get(), 61);
		}
		if(dataManager.hasData(FTSkillDataKeys.FireValue.get())){
			dataManager.setDataSync(FTSkillDataKeys.FireValue.get(), 100);
		}
		if(dataManager.hasData(FTSkillDataKeys.FireBlade.get())){
			dataManager.setDataSync(FTSkillDataKeys.FireBlade.get(), 0);
		}
		if(dataManager.hasData(FTSkillDataKeys.FireTick.get())){
			dataManager.setDataSync(FTSkillDataKeys.FireTick.get(), 0);
		}
		if(dataManager.hasData(FTSkillDataKeys.FireTrail0.get())){
			dataManager.setDataSync(FTSkillDataKeys.FireTrail0.get(), -100);
		}
		if(dataManager.hasData(FTSkillDataKeys.FireDom.get())){
			dataManager.setDataSync(FTSkillDataKeys.FireDom.get(), 0);
		}
		if(dataManager.hasData(FTSkillDataKeys.FireR.get())){
			dataManager.setDataSync(FTSkillDataKeys.FireR.get(), false);
		}
		if(dataManager.hasData(FTSkillDataKeys.FireT.get())){
			dataManager.setDataSync(FTSkillDataKeys.FireT.get(), false);
		}
		if(dataManager.hasData(FTSkillDataKeys.FireRF.get())){
			dataManager.setDataSync(FTSkillDataKeys.FireRF.get(), false);
		}
		if(dataManager.hasData(FTSkillDataKeys.FireRFF.get())){
			dataManager.setDataSync(FTSkillDataKeys.FireRFF.get(), false);
		}
		if(dataManager.hasData(FTSkillDataKeys.FireRFFF.get())){
			dataManager.setDataSync(FTSkillDataKeys.FireRFFF.get(), false);
		}
		if(dataManager.hasData(FTSkillDataKeys.FireRFFFF.get())){
			dataManager.setDataSync(FTSkillDataKeys.FireRFFFF.get(), false);
		}
		if(dataManager.hasData(FTSkillDataKeys.FireM.get())){
			dataManager.setDataSync(FTSkillDataKeys.FireM.get(), false);
		}
		if(dataManager.hasData(FTSkillDataKeys.FireReal.get())){
			dataManager.setDataSync(FTSkillDataKeys.FireReal.get(), false);
		}
		if(dataManager.hasData(FTSkillDataKeys.FireInvul.get())){
			dataManager.setDataSync(FTSkillDataKeys.FireInvul.get(), false);
		}
		if(dataManager.hasData(FTSkillDataKeys.FireTheta.get())){
			dataManager.setDataSync(FTSkillDataKeys.FireTheta.get(), 0f);
		}
		if(dataManager.hasData(FTSkillDataKeys.FireDomAtk.get())){
			dataManager.setDataSync(FTSkillDataKeys.FireDomAtk.get(), 0d);
		}
		if(dataManager.hasData(FTSkillDataKeys.vec0.get())){
			dataManager.setDataSync(FTSkillDataKeys.vec0.get(), Vec3.f_82478_);
		}
		if(dataManager.hasData(FTSkillDataKeys.vec1.get())){
			dataManager.setDataSync(FTSkillDataKeys.vec1.get(), Vec3.f_82478_);
		}
	}
	/**
	 * Server-side tick: shifts the item-use history, applies the sheath changes that depend on it
	 * and on timers, advances FireTick and the domain counter, then spawns particles for the state
	 * read before the history step.
	 */
	@Override
	public void updateContainer(SkillContainer container) {
		super.updateContainer(container);
		if(container.getExecutor().isLogicalClient()){
			return;
		}
		SkillDataManager dataManager = container.getDataManager();
		if(!dataManager.hasData(FTSkillDataKeys.FireSheath.get())){
			return;
		}
		ServerPlayerPatch playerPatch = container.getServerExecutor();


		ServerPlayer entity = playerPatch.getOriginal();
		ServerLevel level = entity.m_284548_();

		// the item-use flag is shifted through a five-tick history
		boolean RT = dataManager.getDataValue(FTSkillDataKeys.FireT.get());
		boolean R = dataManager.getDataValue(FTSkillDataKeys.FireR.get());
		boolean RF = dataManager.getDataValue(FTSkillDataKeys.FireRF.get());
		boolean RFF = dataManager.getDataValue(FTSkillDataKeys.FireRFF.get());
		boolean RFFF = dataManager.getDataValue(FTSkillDataKeys.FireRFFF.get());
		boolean RFFFF = dataManager.getDataValue(FTSkillDataKeys.FireRFFFF.get());
		// Example: a use sets R, and over the next ticks the flag moves through RF to RFFFF, so RN
		// and FireT stay true for five ticks in a row and turn false once RFFFF is shifted out.
		boolean RN = R || RF || RFF || RFFF || RFFFF;
		dataManager.setDataSync(FTSkillDataKeys.FireT.get(),RN);
		dataManager.setDataSync(FTSkillDataKeys.FireRFFFF.get(),RFFF);
		dataManager.setDataSync(FTSkillDataKeys.FireRFFF.get(),RFF);
		dataManager.setDataSync(FTSkillDataKeys.FireRFF.get(),RF);
		dataManager.setDataSync(FTSkillDataKeys.FireRF.get(),R);
		dataManager.setDataSync(FTSkillDataKeys.FireR.get(),false);
		// theta is the rotating phase used by both particle helpers, which store it back in
		// FireTheta.
		float theta = dataManager.getDataValue(FTSkillDataKeys.FireTheta.get());
		ParticleOptions options = new FireTachiFlameParticleOptions(0.35f, 1, 1, 1);

		// Read before the RN block, so a state change made by item use reaches the timer and
		// particle branches only on the next tick.
		int sheath = dataManager.getDataValue(FTSkillDataKeys.FireSheath.get());
		// Every tick the history is true resets the timer to 10, so state 1 holds while the
		// history lasts and then counts down in the final branch.
		if(RN) {
			dataManager.setDataSync(FTSkillDataKeys.FireSheath.get(), 1);
			dataManager.setDataSync(FTSkillDataKeys.FTTimer.get(), 10);
			// RT is last tick's FireT, so the held-item refresh happens only on the tick the
			// history turns true.
			if(!RT){
				playerPatch.updateHeldItem(
						playerPatch.getHoldingItemCapability(InteractionHand.MAIN_HAND),
						playerPatch.getHoldingItemCapability(InteractionHand.MAIN_HAND),
						entity.m_21205_(),
						entity.m_21205_(), InteractionHand.MAIN_HAND);
				playerPatch.modifyLivingMotionByCurrentItem();
			}
		}

		// FireTick counts from 1 up to 8 and then back to 0, one step per tick, with 0 meaning
		// idle; the values 4 to 8 form the five-tick window that ANIMATION_BEGIN and drawOnGui
		// test with > 3.
		int FTick = dataManager.getDataValue(FTSkillDataKeys.FireTick.get());
		if(FTick > 0){
			if(FTick > 7){
				dataManager.setDataSync(FTSkillDataKeys.FireTick.get(), 0);
			}else{
				dataManager.setDataSync(FTSkillDataKeys.FireTick.get(), FTick+1);
			}
		}
		int dom = dataManager.getDataValue(FTSkillDataKeys.FireDom.get());
		// FireDom rises by one per tick; on the tick it exceeds 300 it becomes -1, and
		// ServerFireKill.domAttack receives the data manager while FireDomAtk still holds the
		// banked total, which is zeroed afterwards.
		if(dom > 0){
			if(dom > 300){
				dataManager.setDataSync(FTSkillDataKeys.FireDom.get(),-1);
				ServerFireKill.domAttack(dataManager, playerPatch,0f);

				dataManager.setDataSync(FTSkillDataKeys.FireDomAtk.get(),0d);
			}else{
				dataManager.setDataSync(FTSkillDataKeys.FireDom.get(),dom + 1);
			}
			// While the domain runs, including its last tick, 40 particles go out at 9 degree
			// steps (2π / 40) on a circle of radius 8.5 around the entity, 0.3 below its y.
			int amount = 40;
			float radius = 8.5f;
			double centerX = entity.m_20185_();
			double centerY = entity.m_20186_()-0.3;
			double centerZ = entity.m_20189_();
			Vec3 speed = new Vec3(0,0.25,0);
			for (int i = 0; i < amount; i++) {
				double angle = 2 * Math.PI * i / amount;
				double px = centerX + radius * Math.cos(angle);
				double pz = centerZ + radius * Math.sin(angle);
				PacketHandler.ParticleToAll(
						ParticleTypes.f_123744_,
						px, centerY, pz, speed, 1, 0, 0, 0);
			}
		}
		// State 0 draws only the hand rings, state 2 only the back ring, and any other value draws
		// both.
		if (sheath == 0) {
			addParticleHand(playerPatch, entity, theta, options, dataManager, level);
		}else if(sheath == 2){
			// During these combo animations a movementLocked change from true to false sets
			// FireTick to 1, which reaches 4 and opens the fire window three ticks later.
			List<AnimationManager.AnimationAccessor<?>> combo = List.of(EFNTachiAnimations.NF_TACHI_AUTO1,
					EFNTachiAnimations.NF_TACHI_AUTO2,
					EFNTachiAnimations.NF_TACHI_AUTO3,
					EFNTachiAnimations.NF_TACHI_AUTO4,EFNTachiAnimations.NF_TACHI_AUTO5,
					EFNTachiAnimations.NF_TACHI_DASH,EFNTachiAnimations.NF_TACHI_AIRSLASH);
			AnimationManager.AnimationAccessor<?> anim = playerPatch.getAnimator().getPlayerFor(null).getAnimation().get().getAccessor();
			if(combo.contains(anim)){
				boolean M = playerPatch.getEntityState().movementLocked();
				boolean FM = dataManager.getDataValue(FTSkillDataKeys.FireM.get());
				dataManager.setDataSync(FTSkillDataKeys.FireM.get(),M);
				if(!M && FM) {
					dataManager.setDataSync(FTSkillDataKeys.FireTick.get(),1);
				}
			}
			// While inaction the countdown is held at 61; otherwise it ticks down and below 1
			// plays SHEATH_IN, whose end event sets state 0.
			if(playerPatch.getEntityState().inaction()){
				dataManager.setDataSync(FTSkillDataKeys.FTTimer.get(), 61);
			}else {
				int timer = dataManager.getDataValue(FTSkillDataKeys.FTTimer.get());
				if(timer<1){
					playerPatch.playAnimationSynchronized(FTAnimations.SHEATH_IN, 0f);
					dataManager.setDataSync(FTSkillDataKeys.FTTimer.get(), 61);
				}else{
					dataManager.setDataSync(FTSkillDataKeys.FTTimer.get(), timer-1);
				}
			}
			addParticleBack(entity, theta, options, level, dataManager);
		}else{
			// For state 1 or any other value the countdown only pauses while inaction; below 1 the
			// state drops straight to 0 with no animation.
			if(!playerPatch.getEntityState().inaction()){
				int timer = dataManager.getDataValue(FTSkillDataKeys.FTTimer.get());
				if(timer<1){
					dataManager.setDataSync(FTSkillDataKeys.FireSheath.get(), 0);
					dataManager.setDataSync(FTSkillDataKeys.FTTimer.get(), 61);
					playerPatch.updateHeldItem(
							playerPatch.getHoldingItemCapability(InteractionHand.MAIN_HAND),
							playerPatch.getHoldingItemCapability(InteractionHand.MAIN_HAND),
							entity.m_21205_(),
							entity.m_21205_(), InteractionHand.MAIN_HAND);
					playerPatch.modifyLivingMotionByCurrentItem();
				}else{
					dataManager.setDataSync(FTSkillDataKeys.FTTimer.get(), timer-1);
				}
			}
			// Both helpers start from the same theta and addParticleHand writes FireTheta last, so
			// in this branch the stored advance is 0.02617994, not 0.01308997.
			addParticleBack(entity, theta, options, level, dataManager);
			addParticleHand(playerPatch, entity, theta, options, dataManager, level);
		}

	}
	/**
	 * Draws a ring of 20 particles, radius 0.8, centred 1.4 above the entity and 0.6 against the
	 * f_20883_ direction vector, in the plane of the vertical and the f_20883_ + 90 vector. Twenty
	 * steps of 0.1π make one full turn, so theta ends where it began and the stored value turns
	 * the ring by 0.01308997 radians per call.
	 */
	private void addParticleBack(ServerPlayer entity, float theta, ParticleOptions options, ServerLevel level, SkillDataManager dataManager) {
		Vec3 vec1 = Vec3.m_82498_(0,entity.f_20883_);
		Vec3 vec0 = new Vec3(entity.m_20185_()-vec1.f_82479_*0.6,entity.m_20186_()+1.4,entity.m_20189_()-vec1.f_82481_*0.6);
		
		Vec3 vec2 = Vec3.m_82498_(0,entity.f_20883_+90);

		for (int i = 0; i < 20; ++i) {
			level.m_8767_(options, vec0.f_82479_+Math.cos(theta) * vec2.f_82479_*0.8, vec0.f_82480_+Math.sin(theta) *0.8 , vec0.f_82481_+Math.cos(theta) * vec2.f_82481_*0.8, 1, 0.0D, 0.0D, 0.0D, 0);
			theta += 0.1F * (float) Math.PI;

			if (theta > 2 * Math.PI) {
				theta -= (2 * Math.PI);
			}
		}
		dataManager.setDataSync(FTSkillDataKeys.FireTheta.get(), theta + 0.01308997F);
	}

	/**
	 * Draws two rings of 8 particles at 45 degree steps, one per hand. For each hand the tool
	 * joint's bound transform from the current pose is moved 0.1 up, turned about Y by -(f_20884_
	 * + 180) degrees, and its translation column is read as a point relative to the entity.
	 */
	private void addParticleHand(ServerPlayerPatch playerPatch, ServerPlayer entity, float theta, ParticleOptions options, SkillDataManager dataManager, ServerLevel level) {
		OpenMatrix4f transformMatrix = playerPatch.getArmature().getBoundTransformFor(playerPatch.getAnimator().getPose(0.0F), Armatures.BIPED.get().toolR);
		transformMatrix.translate(new Vec3f(0.0F, 0.1F, 0.0F));

		OpenMatrix4f.mul(new OpenMatrix4f().rotate(-((float)Math.toRadians(entity.f_20884_ + 180.0F)), new Vec3f(0.0F, 1.0F, 0.0F)), transformMatrix, transformMatrix);

			Vec3 vec0 = new Vec3(transformMatrix.m30, transformMatrix.m31, transformMatrix.m32);
		transformMatrix.translate(new Vec3f(0.0F, 0.0F, 0.3F));

		Vec3 vec1 = new Vec3(transformMatrix.m30, transformMatrix.m31, transformMatrix.m32).m_82546_(vec0);
		// Translations accumulate: after +0.3 z and then (0.3, 0, -0.3) the matrix sits 0.3 along
		// x from vec0, so vec1 and vec2 are the ring's two axes, each 0.3 long.
		transformMatrix.translate(new Vec3f(0.3F, 0.0F, -0.3F));
		Vec3 vec2 = new Vec3(transformMatrix.m30, transformMatrix.m31, transformMatrix.m32).m_82546_(vec0);
		// Only now is the entity position added; vec1 and vec2 stay relative offsets.
		vec0 = vec0.m_82549_(entity.m_20182_());

		for (int i = 0; i < 8; ++i) {
			Vec3 vec3 = vec1.m_82490_(Math.cos(theta)).m_82549_(vec2.m_82490_(Math.sin(theta)));

			level.m_8767_(options, vec0.f_82479_+vec3.f_82479_, vec0.f_82480_+vec3.f_82480_, vec0.f_82481_+vec3.f_82481_, 1, 0,0,0, 0);
			theta += 0.25F * (float) Math.PI;

			if (theta > 2 * Math.PI) {
				theta -= 2 * (float) Math.PI;
			}
		}

		// Stored before the left ring is drawn; eight steps of 0.25π make a full turn, so the left
		// ring starts at the same phase and each call turns FireTheta by 0.02617994 radians.
		dataManager.setDataSync(FTSkillDataKeys.FireTheta.get(), theta + 0.02617994F);

		transformMatrix = playerPatch.getArmature().getBoundTransformFor(playerPatch.getAnimator().getPose(0.0F), Armatures.BIPED.get().toolL);
		transformMatrix.translate(new Vec3f(0.0F, 0.1F, 0.0F));

		OpenMatrix4f.mul(new OpenMatrix4f().rotate(-((float)Math.toRadians(entity.f_20884_ + 180.0F)), new Vec3f(0.0F, 1.0F, 0.0F)), transformMatrix, transformMatrix);

		vec0 = new Vec3(transformMatrix.m30, transformMatrix.m31, transformMatrix.m32);
		// Mirrors the right ring: the first axis is -0.3 z, and the net second translation again
		// leaves it 0.3 along x.
		transformMatrix.translate(new Vec3f(0.0F, 0.0F, -0.3F));

		vec1 = new Vec3(transformMatrix.m30, transformMatrix.m31, transformMatrix.m32).m_82546_(vec0);
		transformMatrix.translate(new Vec3f(0.3F, 0.0F, 0.3F));
		vec2 = new Vec3(transformMatrix.m30, transformMatrix.m31, transformMatrix.m32).m_82546_(vec0);
		vec0 = vec0.m_82549_(entity.m_20182_());

		for (int i = 0; i < 8; ++i) {
			Vec3 vec3 = vec1.m_82490_(Math.cos(theta)).m_82549_(vec2.m_82490_(Math.sin(theta)));

			level.m_8767_(options, vec0.f_82479_+vec3.f_82479_, vec0.f_82480_+vec3.f_82480_, vec0.f_82481_+vec3.f_82481_, 1, 0,0,0, 0);
			theta += 0.25F * (float) Math.PI;

			if (theta > 2 * Math.PI) {
				theta -= 2 * (float) Math.PI;
			}
		}
	}

	/**
	 * The skill's GUI is drawn only while the executor's main-hand item is FIRE_TACHI.
	 */
	@OnlyIn(Dist.CLIENT)
	public boolean shouldDraw(SkillContainer container) {
		return isHoldingFireTachi(container.getExecutor().getOriginal());
	}

	/**
	 * A null player gives false.
	 */
	public static boolean isHoldingFireTachi(Player player) {
		return player != null && player.m_21205_().m_150930_(FTItems.FIRE_TACHI.get());
	}

	/**
	 * Draws nothing without FireValue. Otherwise it layers the fire-window icon, the FireValue
	 * counter, the domain readout and the FireBlade count, each pushed and popped on the pose
	 * stack with the GUI's sliding offset, except the window icon, which is placed from the screen
	 * size.
	 */
	@OnlyIn(Dist.CLIENT)
	public void drawOnGui(BattleModeGui gui, SkillContainer container, GuiGraphics guiGraphics, float x, float y, float partialTick) {
		SkillDataManager dataManager = container.getDataManager();
		if(!dataManager.hasData(FTSkillDataKeys.FireValue.get())){
			return;
		}
		Font font = gui.getFont();
		int fireValue = dataManager.getDataValue(FTSkillDataKeys.FireValue.get());
		int fTick = dataManager.getDataValue(FTSkillDataKeys.FireTick.get());
		// Uses the same > 3 window test as ANIMATION_BEGIN; the icon is 46 pixels square, centred
		// 100 pixels right of the screen centre.
		if(fTick > 3){
			int size = 46;
			Window sr= Minecraft.m_91087_().m_91268_();
			int width=sr.m_85445_();
			int height=sr.m_85446_();
			guiGraphics.m_280411_(ResourceLocation.fromNamespaceAndPath(FireTachiMod.MODID, "textures/gui/skills/can_fire.png"),
					width/2+100-size/2, height/2- size/2, size, size,
					0, 0, 1, 1, 1, 1);
		}

		PoseStack poseStack = guiGraphics.m_280168_();
		poseStack.m_85836_();
		poseStack.m_252880_(0.0F, gui.getSlidingProgression(), 0.0F);

		guiGraphics.m_280411_(ResourceLocation.fromNamespaceAndPath(FireTachiMod.MODID, "textures/gui/skills/fire_value.png"),
				(int)x +50, (int) y + 8, 16, 16,
				0, 0, 1, 1, 1, 1);
		guiGraphics.drawString(font, String.valueOf(fireValue), x+50, y + 10, 0xff5f00, true);
		poseStack.m_85849_();
		// Read into a float so the countdown below divides without truncation.
		float dom = dataManager.getDataValue(FTSkillDataKeys.FireDom.get());
		if(dom > 0){
			// Remaining domain time in 20-tick steps, rounded up: dom 1 shows ceil(14.95) = 15,
			// and dom 281 shows 1.
			int domt = (int) Math.ceil((300f - dom)/20f);
			// The FireDomAtk total banked from taken and dealt hits, shown with one decimal.
			double datk = dataManager.getDataValue(FTSkillDataKeys.FireDomAtk.get());

			poseStack.m_85836_();
			poseStack.m_252880_(0.0F, gui.getSlidingProgression(), 0.0F);

			guiGraphics.drawString(font, String.format("%.1f", datk),
					x+20, y + 3,
					0xff0049, true);
			guiGraphics.drawString(font, String.valueOf(domt), x+20, y + 13, 0xffb385, true);
			guiGraphics.m_280411_(ResourceLocation.fromNamespaceAndPath(FireTachiMod.MODID, "textures/item/fire_domn.png"),
					(int)x +16, (int) y + 8, 16, 16,
					0, 0, 1, 1, 1, 1);
			poseStack.m_85849_();
		}
		int blade = dataManager.getDataValue(FTSkillDataKeys.FireBlade.get());
		// Shown only while FireBlade charges remain; a fire-charged state-2 swing without an open
		// window spends one.
		if(blade>0){
			poseStack.m_85836_();
			poseStack.m_252880_(0.0F, gui.getSlidingProgression(), 0.0F);
			guiGraphics.drawString(font, String.valueOf(blade), x-10, y + 8, 0xffffff, true);
			guiGraphics.m_280411_(ResourceLocation.fromNamespaceAndPath(FireTachiMod.MODID, "textures/gui/skills/can_fire.png"),
					(int)x -10, (int) y + 8, 16, 16,
					0, 0, 1, 1, 1, 1);
			poseStack.m_85849_();
		}

	}
}
