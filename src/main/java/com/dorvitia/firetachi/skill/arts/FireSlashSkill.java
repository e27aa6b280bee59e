/*
 * Implements a fire-tachi art skill that, once cast, runs a server-ticked chain of up to nine
 * attack animations while breaking nearby blocks, then enters a cooldown. On the client,
 * updateContainer only polls the arts key and sends a cast request. executeOnServer either cancels
 * a running chain or starts a new one by spending 70 FireValue stored on the FireTachiPassive
 * container. The step counter FireAttack lives in this skill's data: 0 to 9 means running and 10
 * means idle, and this skill's own FireValue entry serves as the cooldown in ticks. modelCoord
 * supplies root motion that steers slow animation frames toward a target, and drawOnGui shows the
 * step or the remaining cooldown.
 */
package com.dorvitia.firetachi.skill.arts;

import com.dorvitia.firetachi.animations.FTAnimations;
import com.dorvitia.firetachi.gamerule.FTGamerules;
import com.dorvitia.firetachi.item.FTItems;
import com.dorvitia.firetachi.skill.FTSkillDataKeys;
import com.dorvitia.firetachi.skill.FTSkills;
import com.hm.efn.client.input.keymapping.EFNKeyMappings;
import com.hm.efn.gameasset.EFNSkillCategories;
import com.hm.efn.gameasset.EFNSkillSlots;
import com.hm.efn.gameasset.EFNSkills;
import com.hm.efn.gameasset.combos.HfBlade;
import com.hm.efn.gameasset.combos.Kusabimaru;
import com.hm.efn.gameasset.combos.Kusabimaru_Enhance;
import com.hm.efn.gameasset.combos.Murasama;
import com.hm.efn.gameasset.combos.Yamato;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.ModList;

import yesman.epicfight.api.animation.JointTransform;
import yesman.epicfight.api.animation.property.MoveCoordFunctions;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.utils.math.MathUtils;
import yesman.epicfight.api.utils.math.OpenMatrix4f;
import yesman.epicfight.api.utils.math.Vec3f;
import yesman.epicfight.api.utils.math.Vec4f;
import yesman.epicfight.client.gui.BattleModeGui;
import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;
import yesman.epicfight.gameasset.Animations;
import yesman.epicfight.network.EpicFightNetworkManager;
import yesman.epicfight.network.client.CPSkillRequest;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillBuilder;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillDataManager;
import yesman.epicfight.skill.SkillSlot;
import yesman.epicfight.skill.passive.PassiveSkill;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

public class FireSlashSkill extends PassiveSkill {
    /**
     * Indexed by the FireAttack step. The nine entries let steps 0 to 8 each play one animation,
     * while step 9 plays nothing and only advances to the idle value 10.
     */
    private static final List<AssetAccessor<? extends StaticAnimation>> SkillAttackAnimations = List.of(FTAnimations.FIRE_DASH, FTAnimations.FIRE_AUTO_1, FTAnimations.FIRE_AUTO_2,
            FTAnimations.FIRE_AUTO_3, FTAnimations.FIRE_AUTO_4, FTAnimations.FIRE_AUTO_5, FTAnimations.FIRE_AUTO_6, FTAnimations.FIRE_AUTO_7, FTAnimations.FIRE_AIR_SLASH);
    public FireSlashSkill(SkillBuilder<? extends PassiveSkill> builder) {
        super(builder);
    }

    public static Builder createFireSlashBuilder(){
        // The cast back to Builder is needed because the chained setters return the base builder
        // type. With no resource set, the cost is handled here through the passive's FireValue in
        // executeOnServer.
        return (Builder) new Builder().setCategory(EFNSkillCategories.EFN_ARTS).setActivateType(Skill.ActivateType.ONE_SHOT).setResource(Skill.Resource.NONE);
    }

    public static boolean isHoldingFireTachi(Player player) {
        // True only for a non-null player whose main-hand stack is the fire tachi item; canExecute
        // and shouldDraw both gate on this.
        return player != null && player.m_21205_().m_150930_(FTItems.FIRE_TACHI.get());
    }
    /**
     * Refuses whenever the executor has one of the skill pairings checked below, and otherwise
     * allows execution only while holding the fire tachi.
     */
    @Override
    public boolean canExecute(SkillContainer container) {
        final PlayerPatch<?> executor = container.getExecutor();
        final SkillContainer yamatoSkillContainer = executor.getSkill(Yamato.yamato);
        if((yamatoSkillContainer != null) && yamatoSkillContainer.hasSkill()) {
            return false;
        }
        final SkillContainer kusabimaruSkillContainer = executor.getSkill(Kusabimaru.kusabimaru);
        final SkillContainer sekiroSkillContainer = executor.getSkill(EFNSkillSlots.EFN_SEKIRO);
        // Blocks only when both the EFN_SEKIRO slot and the Kusabimaru skill are present; either
        // one alone does not.
        if((sekiroSkillContainer != null) && sekiroSkillContainer.hasSkill() && (kusabimaruSkillContainer != null) && kusabimaruSkillContainer.hasSkill()) {
            return false;
        }
        // Enhanced combos are only checked when efn_enhance is loaded
        if (ModList.get().isLoaded("efn_enhance")) {
            // Pairs the Kusabimaru_Enhance skill with the EFN_SEKIRO slot.
            final SkillContainer murasamaSkillContainer = executor.getSkill(Kusabimaru_Enhance.kusabimaru_enhance);
            final SkillContainer hfBladeSkillContainer = executor.getSkill(EFNSkillSlots.EFN_SEKIRO);
            if((hfBladeSkillContainer != null) && hfBladeSkillContainer.hasSkill() && (murasamaSkillContainer != null) && murasamaSkillContainer.hasSkill()) {
                return false;
            }
        }
        final SkillContainer murasamaSkillContainer = executor.getSkill(Murasama.Murasama);
        final SkillContainer hfBladeSkillContainer = executor.getSkill(HfBlade.HfBlade);
        final SkillContainer zansetsuSkillContainer = executor.getSkill(EFNSkills.ZANSETSU);
        // Zansetsu blocks only in combination with Murasama or HfBlade, and each pairing is tested
        // separately.
        if((murasamaSkillContainer != null) && murasamaSkillContainer.hasSkill() && (zansetsuSkillContainer != null) && zansetsuSkillContainer.hasSkill()) {
            return false;
        }
        if((hfBladeSkillContainer != null) && (hfBladeSkillContainer.hasSkill()) && (zansetsuSkillContainer != null) && zansetsuSkillContainer.hasSkill()) {
            return false;
        }
        return isHoldingFireTachi(executor.getOriginal());
    }

    @Override
    public void updateContainer(SkillContainer container) {
        super.updateContainer(container);
        if (container.getExecutor().isLogicalClient()) {
            this.handleKeyInput(container);
        } else {
            final ServerPlayerPatch playerPatch = container.getServerExecutor();
            final SkillDataManager dataManager = container.getDataManager();
            if (!dataManager.hasData(FTSkillDataKeys.FireAttack.get())) {
                return;
            }
            final SkillContainer skillContainer = playerPatch.getSkill(FTSkills.FireTachiPassive);
            if (skillContainer == null) {
                return;
            }
            final int skillattack = dataManager.getDataValue(FTSkillDataKeys.FireAttack.get());
            // This container's FireValue is the cooldown in ticks, not the passive's fire
            // resource.
            final int coolDown = dataManager.getDataValue(FTSkillDataKeys.FireValue.get());
            if (skillattack < 10){
                final SkillDataManager skillDataManager = skillContainer.getDataManager();
                if (!skillDataManager.hasData(FTSkillDataKeys.FTTimer.get())) {
                    return;
                }
                final ServerPlayer entity = playerPatch.getOriginal();
                final ServerLevel level = entity.m_284548_();
                // The passive's FTTimer is reset to 61 on every tick that the chain runs.
                skillDataManager.setDataSync(FTSkillDataKeys.FTTimer.get(), 61);
                final int sheath = skillDataManager.getDataValue(FTSkillDataKeys.FireSheath.get());
                // Writes the sheath state and refreshes the held item only when the state actually
                // differs, so this does not resync every tick.
                if (sheath != 2) {
                    skillDataManager.setDataSync(FTSkillDataKeys.FireSheath.get(), 2);
                    playerPatch.updateHeldItem(playerPatch.getHoldingItemCapability(InteractionHand.MAIN_HAND), playerPatch.getHoldingItemCapability(InteractionHand.MAIN_HAND), entity.m_21205_(), entity.m_21205_(), InteractionHand.MAIN_HAND);
                    playerPatch.modifyLivingMotionByCurrentItem();
                }
                // Break breakable blocks in a 3x3x3 area around the player
                if (level.m_46469_().m_46207_(FTGamerules.doFTBreak)) {
                    // Flooring each axis gives the block-aligned position, so offsets -1 to 1
                    // cover the 27 blocks around the player's feet block.
                    final Vec3 pos = entity.m_20182_().m_82517_(EnumSet.of(Direction.Axis.X, Direction.Axis.Y, Direction.Axis.Z));
                    for (int x = -1; x < 2; ++x) {
                        for (int y = -1; y < 2; ++y) {
                            for (int z = -1; z < 2; ++z) {
                                final BlockPos target = BlockPos.m_274446_(pos.m_82520_(x, y, z));
                                final BlockState state = level.m_8055_(target);
                                // Leaves air alone, along with blocks whose destroy speed is zero
                                // or negative (unbreakable blocks report -1). Every other block is
                                // destroyed with drops.
                                if (!state.m_60795_() && state.m_60800_(level, target) > 0.0f) {
                                    level.m_46961_(target, true);
                                }
                            }
                        }
                    }
                }
                // The step advances only on ticks when the entity state does not lock movement, so
                // a locking animation holds the chain in place. For example, step 3 plays
                // FIRE_AUTO_3, becomes 4, then waits.
                if (!playerPatch.getEntityState().movementLocked()) {
                    // At step 9 no animation plays, and the increment to 10 ends the chain and
                    // lets the cooldown start counting.
                    if (skillattack < 9) {
                        playerPatch.playAnimationSynchronized(SkillAttackAnimations.get(skillattack), 0.0f);
                    }
                    dataManager.setDataSync(FTSkillDataKeys.FireAttack.get(), skillattack + 1);
                }
            } else {
                // Counts down by one per tick and stops at 0; executeOnServer needs it at 0 or
                // below to start another chain.
                if (coolDown > 0) {
                    dataManager.setDataSync(FTSkillDataKeys.FireValue.get(), coolDown - 1);
                }
            }
        }
    }

    private void handleKeyInput(SkillContainer container) {
        // Sends one cast request per press; holding the key does not send more.
        if(EFNKeyMappings.EFN_ARTS.m_90859_()) {
            // The request names the slot this container occupies and leaves the decision to
            // executeOnServer.
            final CPSkillRequest packet = new CPSkillRequest(SkillSlot.ENUM_MANAGER.get(container.getSlot().universalOrdinal()), CPSkillRequest.WorkType.CAST);
            EpicFightNetworkManager.sendToServer(packet);
        }
    }

    @Override
    public void executeOnServer(SkillContainer container, FriendlyByteBuf args) {
        super.executeOnServer(container, args);
        final ServerPlayerPatch serverPlayerPatch = container.getServerExecutor();
        final ServerPlayer player = serverPlayerPatch.getOriginal();
        final SkillContainer skillContainer = serverPlayerPatch.getSkill(FTSkills.FireTachiPassive);
        if (skillContainer == null) {
            return;
        }
        final SkillDataManager skillDataManager = skillContainer.getDataManager();
        if (!skillDataManager.hasData(FTSkillDataKeys.FireValue.get())) {
            return;
        }
        final SkillDataManager dataManager = container.getDataManager();
        if (!dataManager.hasData(FTSkillDataKeys.FireAttack.get())) {
            return;
        }
        final int skillattack = dataManager.getDataValue(FTSkillDataKeys.FireAttack.get());
        final int fireValue = skillDataManager.getDataValue(FTSkillDataKeys.FireValue.get());
        // Read from this container, so it is the cooldown, while fireValue above comes from the
        // passive.
        final int coolDown = dataManager.getDataValue(FTSkillDataKeys.FireValue.get());
        if (skillattack != 10) {
            // Stops the current, next and previous chain animations, each bounds-checked against
            // the nine-entry list, because the step may already have moved past the animation
            // still playing. Step 9 stops only index 8; step 0 stops indices 0 and 1.
            if (skillattack < SkillAttackAnimations.size()) {
                serverPlayerPatch.stopPlaying(SkillAttackAnimations.get(skillattack));
            }
            if (skillattack + 1 < SkillAttackAnimations.size()) {
                serverPlayerPatch.stopPlaying(SkillAttackAnimations.get(skillattack + 1));
            }
            if (skillattack > 0 && skillattack - 1 < SkillAttackAnimations.size()) {
                serverPlayerPatch.stopPlaying(SkillAttackAnimations.get(skillattack - 1));
            }
            serverPlayerPatch.playAnimationSynchronized(Animations.BIPED_IDLE, 0.0f);
            dataManager.setDataSync(FTSkillDataKeys.FireAttack.get(), 10);
        } else {
            // Example: with passive FireValue 100 and cooldown 0, the chain starts at step 0, the
            // passive is left with 30, and a 15-tick cooldown is set that only counts down after
            // the chain returns to 10.
            if (fireValue >= 70 && !serverPlayerPatch.getEntityState().movementLocked() && coolDown <= 0) {
                dataManager.setDataSync(FTSkillDataKeys.FireAttack.get(), 0);
                dataManager.setDataSync(FTSkillDataKeys.FireValue.get(), 15);
                skillDataManager.setDataSync(FTSkillDataKeys.FireValue.get(), fireValue - 70);
                skillDataManager.setDataSync(FTSkillDataKeys.FireSheath.get(), 2);
            }
        }
        // Runs on every path, including a rejected start. It passes the same main-hand stack as
        // old and new, then refreshes living motions after the sheath or chain state may have
        // changed.
        serverPlayerPatch.updateHeldItem(serverPlayerPatch.getHoldingItemCapability(InteractionHand.MAIN_HAND), serverPlayerPatch.getHoldingItemCapability(InteractionHand.MAIN_HAND), player.m_21205_(), player.m_21205_(), InteractionHand.MAIN_HAND);
        serverPlayerPatch.modifyLivingMotionByCurrentItem();
    }

    /**
     * Empty subtype that lets createFireSlashBuilder return a builder typed to this skill.
     */
    public static class Builder extends SkillBuilder<FireSlashSkill> {

    }

    /**
     * Builds a move-coordinate getter in which large animated root movement passes through
     * unchanged, while small movement is replaced by a fixed-length step toward a chosen target.
     */
    public static MoveCoordFunctions.MoveCoordGetter modelCoord() {
        return (animation, entityPatch, coord, prevElapsedTime, elapsedTime) -> {
            if(entityPatch instanceof LocalPlayerPatch playerPatch) {
                final LocalPlayer entity = playerPatch.getOriginal();
                final ClientLevel level = entity.f_108545_;
                // The search center is one block above the feet, and the box is inflated by 25 in
                // every direction.
                final Vec3 center = new Vec3(entity.m_20185_(), entity.m_20186_() + 1.0, entity.m_20189_());
                // Collects living, alive entities other than the player, nearest first by squared
                // distance.
                List<LivingEntity> entityList = new ArrayList<>(level.m_6443_(LivingEntity.class, new AABB(center, center).m_82400_(25.0), e -> e != entity && e.m_6084_()).stream().sorted(Comparator.comparingDouble(candidate -> candidate.m_20238_(center))).toList());
                entityList.add(0, entity.m_21214_());
                // Prepending the last-hurt mob and then the current target gives the priority
                // order: target, last-hurt mob, nearest. Either of the first two may be null, and
                // the loop below skips null.
                entityList.add(0, playerPatch.getTarget());
                final JointTransform prevJoint = coord.getInterpolatedTransform(prevElapsedTime);
                final JointTransform joint = coord.getInterpolatedTransform(elapsedTime);
                final Vec4f prevPos = new Vec4f(prevJoint.translation());
                final Vec4f curPos = new Vec4f(joint.translation());
                // Rotates the root joint's translation delta into world orientation using the
                // model rotation and the root's local rotation, with translation and scale
                // stripped so only the direction changes.
                final OpenMatrix4f rotationTransform = playerPatch.getModelMatrix(1.0f).removeTranslation().removeScale();
                final OpenMatrix4f localTransform = playerPatch.getArmature().rootJoint.getLocalTransform().removeTranslation();
                rotationTransform.mulBack(localTransform);
                prevPos.transform(rotationTransform);
                curPos.transform(rotationTransform);
                final Vec3 motion = curPos.sub(prevPos).toDoubleVector();
                // Motion longer than 0.5 between the two sampled times counts as authored movement
                // and is returned as is.
                if (motion.m_82553_() > 0.5) {
                    return Vec3f.fromDoubleVector(motion);
                } else {
                    // The look direction is kept when no candidate qualifies.
                    Vec3 direction = entity.m_20154_();
                    for (final LivingEntity livingEntity : entityList) {
                        if (livingEntity != null && livingEntity != entity && livingEntity.m_6084_()) {
                            // Aims at a point one tenth of the candidate's height above its feet.
                            direction = new Vec3(0.0, livingEntity.m_20206_() * 0.1, 0.0);
                            direction = livingEntity.m_20182_().m_82549_(direction).m_82546_(entity.m_20182_()).m_82541_();
                            break;
                        }
                    }
                    // Blends the target direction, weighted 1.21, with the animation motion,
                    // weighted 0.7 horizontally and 0.6 vertically, then normalizes and scales, so
                    // any non-zero blend comes out with length 3.
                    final Vec3 speed = new Vec3(direction.f_82479_ * 1.21 + motion.f_82479_ * 0.7, direction.f_82480_ * 1.21 + motion.f_82480_ * 0.6, direction.f_82481_ * 1.21 + motion.f_82481_ * 0.7).m_82541_().m_82490_(3.0);
                    final float yrot = Mth.m_14177_(entity.m_146908_());
                    // Wrapping the difference keeps the model turn on the shortest arc. With yaw
                    // 170 and a target of -170, the difference wraps to 20, so the model faces 190
                    // instead of swinging 340 degrees the other way.
                    playerPatch.setModelYRot(Mth.m_14177_((float) MathUtils.getYRotOfVector(direction) - yrot) + yrot, true);
                    return Vec3f.fromDoubleVector(speed);
                }
            }
            // Any patch that is not the local player's patch gets zero motion from this getter.
            return Vec3f.ZERO;
        };
    }

    /**
     * Draws only while the fire tachi is in the main hand.
     */
    @OnlyIn(Dist.CLIENT)
    @Override
    public boolean shouldDraw(SkillContainer container) {
        return isHoldingFireTachi(container.getExecutor().getOriginal());
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void drawOnGui(BattleModeGui gui, SkillContainer container, GuiGraphics guiGraphics, float x, float y, float partialTick) {
        final SkillDataManager dataManager = container.getDataManager();
        if (!dataManager.hasData(FTSkillDataKeys.FireAttack.get())) {
            return;
        }
        final int skillattack = dataManager.getDataValue(FTSkillDataKeys.FireAttack.get());
        final int coolDown = dataManager.getDataValue(FTSkillDataKeys.FireValue.get());
        PoseStack poseStack = guiGraphics.m_280168_();
        // Push and pop confine the sliding-progression offset to this text, so the offset does not
        // leak into later GUI draws.
        poseStack.m_85836_();
        poseStack.m_252880_(0.0F, gui.getSlidingProgression(), 0.0F);
        // While running, the step number 0 to 9 is drawn. While idle, the remaining cooldown is
        // drawn in seconds: 15 ticks gives 0.75, printed as 0.8. Nothing is drawn once the
        // cooldown reaches 0.
        if(skillattack != 10) {
            guiGraphics.drawString(gui.getFont(), String.valueOf(skillattack), x - 30.0f, y + 8.0f, 16736000, true);
        } else {
            if (coolDown > 0){
                guiGraphics.drawString(gui.getFont(), String.format("%.1f", coolDown / 20.0), x - 28.0f, y + 8.0f, 16777215, true);
            }
        }
        poseStack.m_85849_();
    }
}
