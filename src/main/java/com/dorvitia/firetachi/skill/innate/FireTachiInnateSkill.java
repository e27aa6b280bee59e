/*
 * Weapon innate skill whose activation depends on key state and on counters kept in a separate
 * passive skill container. On the client, getExecutionPacket packs an action code and a boolean
 * into the skill request. executeOnServer reads them back in the same order, checks and spends the
 * passive container's FireValue, then spawns FireFakeSword projectiles, starts a timed effect or
 * plays an animation. updateContainer counts down the FireSword value written here and fires one
 * extra sword on every third count, while drawOnGui shows a translated message chosen by FireText.
 * The skill's own resource and consumption stay at zero, so its costs come from FireValue and, in
 * one case, an item.
 */
package com.dorvitia.firetachi.skill.innate;

import com.dorvitia.firetachi.animations.FTAnimations;
import com.dorvitia.firetachi.entity.FTEntities;
import com.dorvitia.firetachi.entity.FireFakeSword;
import com.dorvitia.firetachi.events.fire.ServerFireKill;
import com.dorvitia.firetachi.item.FTItems;
import com.dorvitia.firetachi.skill.FTSkillDataKeys;
import com.dorvitia.firetachi.skill.FTSkills;
import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.Input;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import yesman.epicfight.client.gui.BattleModeGui;
import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;
import yesman.epicfight.network.client.CPSkillRequest;
import yesman.epicfight.skill.SkillBuilder;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillDataKey;
import yesman.epicfight.skill.SkillDataManager;
import yesman.epicfight.skill.weaponinnate.WeaponInnateSkill;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

public class FireTachiInnateSkill extends WeaponInnateSkill {

    public FireTachiInnateSkill(SkillBuilder<? extends WeaponInnateSkill> builder) {
        super(builder);
    }

    @Override
    public void onInitiate(SkillContainer container) {
        // Consumption is zeroed only on the logical server, but the resource reset below runs on
        // both sides; updateContainer repeats both resets on every call.
        if (!container.getExecutor().isLogicalClient()) {
            this.setConsumption(container, 0.0F);
            this.setConsumptionSynchronize(container, 0.0F);
        }

        container.setResource(0.0F);
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public Object getExecutionPacket(SkillContainer container, FriendlyByteBuf args) {
        LocalPlayerPatch executer = container.getClientExecutor();
        LocalPlayer player = executer.getOriginal();

        Input input = player.f_108618_;
        float pulse = Mth.m_14036_(0.3F + EnchantmentHelper.m_220302_(player), 0.0F, 1.0F);

        input.m_214106_(false, pulse);


        Minecraft mc = Minecraft.m_91087_();
        Options options = mc.f_91066_;

        // act combines two keys: -1 for f_92086_ and +2 for f_92088_. The server therefore sees 0
        // with neither key, -1, 2, or 1 when both are held (-1 + 2).
        int act = 0;
        act += options.f_92086_.m_90857_() ? -1 : 0;
        act += options.f_92088_.m_90857_() ? 2 : 0;

        CPSkillRequest packet = new CPSkillRequest(container.getSlot());
        // executeOnServer reads an int and then a boolean, so the write order here must stay int
        // first, then boolean.
        packet.getBuffer().writeInt(act);

        boolean run = options.f_92091_.m_90857_();
        packet.getBuffer().writeBoolean(run);

        return packet;
    }

    @Override
    public void executeOnServer(SkillContainer container, FriendlyByteBuf args) {
        ServerPlayerPatch executer = container.getServerExecutor();
        ServerPlayer entity = executer.getOriginal();

        // All fire counters live in the passive skill's data. Without that container or its FireT
        // entry nothing happens, and super.executeOnServer is not reached.
        SkillContainer containerN = executer.getSkill(FTSkills.FireTachiPassive);

        if (null == containerN) {
            return;
        }

        SkillDataManager dataManagerN = containerN.getDataManager();

        if (!dataManagerN.hasData(FTSkillDataKeys.FireT.get())) return;

        var dataManager = container.getDataManager();

        // FireSword must exist in this skill's own data, because the act -1 branch writes it and
        // updateContainer reads it.
        if (!dataManager.hasData(FTSkillDataKeys.FireSword.get())) return;

        int fireValue = dataManagerN.getDataValue(FTSkillDataKeys.FireValue.get());


        int act = args.readInt();
        boolean run = args.readBoolean();
        boolean use = dataManagerN.getDataValue(FTSkillDataKeys.FireT.get());
        // anim is false while movement is locked, and it gates only the branch taken when run is
        // false.
        boolean anim = !executer.getEntityState().movementLocked();

        // With run set, use sends the request to the FireDom path before act is checked. Without
        // run, anim must hold, and use then chooses between the final attack and the lai.
        if (run) {
            if (use) {

                int dom = dataManagerN.getDataValue(FTSkillDataKeys.FireDom.get());
                // A positive FireDom ends the state: FireDom is set to -1, domAttack receives (300
                // - dom) * 5 (dom 100 gives 1000), and FireDomAtk is cleared. Otherwise, 200
                // FireValue starts the state by setting FireDom to 1.
                if (dom > 0) {
                    dataManagerN.setDataSync(FTSkillDataKeys.FireDom.get(), -1);
                    ServerFireKill.domAttack(dataManagerN, executer, (300 - dom) * 5);
                    dataManagerN.setDataSync(FTSkillDataKeys.FireDomAtk.get(), 0.0);
                } else {
                    if (fireValue < 200) return;
                    dataManagerN.setDataSync(FTSkillDataKeys.FireValue.get(), fireValue - 200);
                    entity.m_284548_().m_5594_(null, BlockPos.m_274446_(entity.m_20182_()), SoundEvents.f_11890_, SoundSource.VOICE, 5, 1.1F);
                    dataManagerN.setDataSync(FTSkillDataKeys.FireDom.get(), 1);
                }
            } else if (act == 0) {
                // Every cost is checked before anything is written, so a FireValue below the price
                // leaves all counters unchanged. Act 0 costs 10 for one sword fired from just
                // under eye height.
                if (fireValue < 10) return;
                dataManagerN.setDataSync(FTSkillDataKeys.FireValue.get(), fireValue - 10);
                FireFakeSwordShoot(new Vec3(entity.m_20185_(), entity.m_20188_() - 0.1, entity.m_20189_()), entity.m_20154_(), entity, entity.m_284548_(), -3, 19);
            } else if (act == -1) {
                if (fireValue < 50) return;
                dataManagerN.setDataSync(FTSkillDataKeys.FireValue.get(), fireValue - 50);
                // The value 48 drives updateContainer, which fires when the count is a multiple of
                // 3 and then decrements it. Counts 48, 45, ..., 3 therefore give 16 swords.
                dataManager.setDataSync(FTSkillDataKeys.FireSword.get(), 48);
            } else if (act == 1) {
                if (fireValue < 50) return;
                dataManagerN.setDataSync(FTSkillDataKeys.FireValue.get(), fireValue - 50);

                Vec3 pos = new Vec3(entity.m_20185_(), entity.m_20188_() - 0.1, entity.m_20189_());
                // Aim gets pos as both points, so it returns the offset to the target's mid-height
                // or to a point 13 ahead. Adding pos makes that offset absolute, and the extra 13
                // raises the centre above the aim point.
                Vec3 location = Aim(executer, entity, pos, pos, 13).m_82520_(0, 13, 0).m_82549_(pos);


                Random random = new Random();
                ServerLevel level = entity.m_284548_();
                for (int i = 0; i < 19; i++) {
                    // Each of the 19 swords starts within ±6 horizontally of that centre. Its
                    // speed is the normalised pull back toward the centre times 0.3, plus -1
                    // vertically, so the swords drop in a loose cluster.
                    Vec3 loc = location.m_82520_(random.nextFloat(-6, 6), 0, random.nextFloat(-6, 6));

                    Vec3 speed = location.m_82546_(loc).m_82541_().m_82490_(0.3).m_82520_(0, -1, 0);

                    FireFakeSwordShoot(loc, speed, entity, level, -10, 7);
                }
            } else if (act == 2) {
                LivingEntity target = getTarget(entity, executer);
                // The target lookup comes before the cost check, so without a valid target the 50
                // FireValue is kept.
                if (fireValue < 50 || target == null) return;
                dataManagerN.setDataSync(FTSkillDataKeys.FireValue.get(), fireValue - 50);

                Vec3 loc = target.m_20182_();

                Vec3 dir = new Vec3(1, 0, 0);
                ServerLevel level = entity.m_284548_();

                // All nine swords start at the target's position. dir is advanced by 40 degrees
                // expressed in radians after each one, and nine steps of 40 total 360.
                for (int i = 0; i < 9; i++) {
                    ShootWithTarget(loc, dir, entity, level, -20, 13, target);
                    dir = dir.m_82524_((float) (40 * Math.PI / 180));
                }
            }
        } else if (anim) {
            if (use) {
                // The final attack needs a FIRE_HEART in the stack returned by m_21206_. One is
                // taken from that stack before the animation starts.
                ItemStack stack = entity.m_21206_();
                if (!stack.m_150930_(FTItems.FIRE_HEART.get())) return;
                stack.m_41774_(1);
                entity.m_20331_(true);
                executer.playAnimationSynchronized(FTAnimations.FIRE_FINAL_ATTACK, 0);
            } else {
                if (fireValue < 70) return;
                dataManagerN.setDataSync(FTSkillDataKeys.FireValue.get(), fireValue - 70);
                // The lai costs 70 and adds 2 to FireBlade. A FireSheath of 2 plays FIRE_LAI with
                // 0 as the second argument instead of -0.4.
                dataManagerN.setDataSync(FTSkillDataKeys.FireBlade.get(), dataManagerN.getDataValue(FTSkillDataKeys.FireBlade.get()) + 2);
                int sheath = dataManagerN.getDataValue(FTSkillDataKeys.FireSheath.get());
                if (sheath == 2) {
                    executer.playAnimationSynchronized(FTAnimations.FIRE_LAI, 0);
                } else {
                    executer.playAnimationSynchronized(FTAnimations.FIRE_LAI, -0.4F);
                }
            }
        }

        // Reached only when no early return fired, including the paths where neither run nor anim
        // applied.
        super.executeOnServer(container, args);
    }

    /**
     * Same as FireFakeSwordShoot except that the sword is given a target. Both pass dir with
     * factor 2 to speed and to m_6686_, so dir's length matters, and every caller here passes a
     * negative life.
     */
    private static void ShootWithTarget(Vec3 pos, Vec3 dir, LivingEntity entity, ServerLevel level, int life, float damage, LivingEntity target) {
        FireFakeSword fireFakeSword = new FireFakeSword(FTEntities.FIREFAKESWORD.get(), level);
        fireFakeSword.type = 1;
        fireFakeSword.lifetime = life;
        fireFakeSword.speed = dir.m_82490_(2);
        fireFakeSword.attackdam = damage;
        fireFakeSword.m_146884_(pos);
        fireFakeSword.m_5602_(entity);
        fireFakeSword.setTarget(target);

        fireFakeSword.m_6686_(dir.f_82479_, dir.f_82480_, dir.f_82481_, 2, 0);
        level.m_7967_(fireFakeSword);
    }

    private static void FireFakeSwordShoot(Vec3 pos, Vec3 dir, LivingEntity entity, ServerLevel level, int life, float damage) {
        FireFakeSword fireFakeSword = new FireFakeSword(FTEntities.FIREFAKESWORD.get(), level);
        fireFakeSword.type = 1;
        fireFakeSword.lifetime = life;
        fireFakeSword.speed = dir.m_82490_(2);
        fireFakeSword.attackdam = damage;
        fireFakeSword.m_146884_(pos);
        fireFakeSword.m_5602_(entity);

        fireFakeSword.m_6686_(dir.f_82479_, dir.f_82480_, dir.f_82481_, 2, 0);
        level.m_7967_(fireFakeSword);
    }



    @Override
    public boolean isExecutableState(PlayerPatch<?> executer) {
        executer.updateEntityState();
        return true;
    }

    @Override
    public WeaponInnateSkill registerPropertiesToAnimation() {
        return this;
    }

    @Override
    public void updateContainer(SkillContainer container) {
        if (!container.getExecutor().isLogicalClient()) {
            this.setConsumption(container, 0.0F);
            this.setConsumptionSynchronize(container, 0.0F);

            ServerPlayerPatch playerPatch = container.getServerExecutor();

            var dataManager = container.getDataManager();

            if (!dataManager.hasData(FTSkillDataKeys.FireSword.get())) return;
            int sword = dataManager.getDataValue(FTSkillDataKeys.FireSword.get());


            if (sword > 0) {
                ServerPlayer player = playerPatch.getOriginal();

                if (sword % 3 == 0) {

                    Random random = new Random();

                    Vec3 position = new Vec3(player.m_20185_(), player.m_20188_() - 0.1, player.m_20189_());
                    // The spawn point is randomised within ±3 horizontally and -0.5 to 1.5
                    // vertically around the eye point. Aim measures from that spawn point, so the
                    // sword still heads at the target or at a point 10 ahead of the player.
                    Vec3 pos = position.m_82520_(random.nextFloat(-3, 3), random.nextFloat(-0.5F, 1.5F), random.nextFloat(-3, 3));

                    Vec3 speed = Aim(playerPatch, player, pos, position, 10).m_82541_();

                    FireFakeSwordShoot(pos, speed, player, player.m_284548_(), -9, 9);
                }

                dataManager.setDataSync(FTSkillDataKeys.FireSword.get(), sword - 1);
            }
        }

        container.setResource(0.0F);
        container.deactivate();
    }

    /**
     * Returns a direction from pos, not a position. It points toward the target's mid-height (its
     * position plus half of m_20206_) when getTarget finds one, and otherwise toward the point dis
     * along the player's m_20154_ from position.
     */
    private Vec3 Aim(ServerPlayerPatch playerPatch, ServerPlayer player, Vec3 pos, Vec3 position, double dis) {
        LivingEntity target = getTarget(player, playerPatch);

        Vec3 aim = position.m_82549_(player.m_20154_().m_82490_(dis)).m_82546_(pos);
        if (target != null) {
            aim = target.m_20182_().m_82520_(0, target.m_20206_() * 0.5, 0).m_82546_(pos);
        }
        return aim;
    }

    /**
     * Prefers the patch's own target and falls back to m_21214_. A candidate is rejected when
     * m_6084_ is false or when it is the player itself, and null means neither candidate passed.
     */
    private LivingEntity getTarget(ServerPlayer player, ServerPlayerPatch playerPatch) {
        LivingEntity target = playerPatch.getTarget();

        if (target != null && target.m_6084_() && target != player) return target;

        target = player.m_21214_();
        if (target != null && target.m_6084_() && target != player) return target;

        return null;
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public boolean shouldDraw(SkillContainer container) {
        return true;
    }

    /**
     * Text colours indexed by the FireText value. Index 0 is never drawn, because drawOnGui skips
     * a zero value.
     */
    int[] color = {0xFFFFFF, 0xFF8C47, 0xFF5F00, 0xDA002C};

    @OnlyIn(Dist.CLIENT)
    @Override
    public void drawOnGui(BattleModeGui gui, SkillContainer container, GuiGraphics guiGraphics, float x, float y, float partialTick) {
        var dataManager = container.getDataManager();

        if (!dataManager.hasData(FTSkillDataKeys.FireText.get())) return;

        int text = dataManager.getDataValue(FTSkillDataKeys.FireText.get());
        if (text != 0) {

            Font font = gui.getFont();

            PoseStack poseStack = guiGraphics.m_280168_();


            poseStack.m_85836_();

            Window sr = Minecraft.m_91087_().m_91268_();

            float lox = sr.m_85445_() * 0.5f;
            float loy = sr.m_85446_() * 0.27f;
            // The FireText value also picks the translation key suffix; for example, 2 reads
            // "skill.ft.firefinal.2".
            String string = Component.m_237115_("skill.ft.firefinal." + text).getString();
            // The scale grows with the text value: 1 gives 2.0, 2 gives 2.25 and 3 gives about
            // 2.33.
            float scale = 2.5f - (0.5f / text);

            // Width and height are multiplied by the scale before the offset, so the scaled string
            // is centred on lox and loy. The width of "a" stands in for the line height.
            float width = font.m_92895_(string) * 0.5f * scale;
            float heith = font.m_92895_("a") * 0.5f * scale;

            poseStack.m_252880_(lox - width, loy - heith, 0);
            poseStack.m_85841_(scale, scale, 0);

            guiGraphics.m_280056_(font, string, 0, 0, color[text], true);

            poseStack.m_85849_();
        }
    }
}
