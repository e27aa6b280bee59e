// Stand-in for Epic Fight's Forge event handlers (yesman.epicfight.events): patches for players,
// their ticks, and the game's damage, death and item-use hooks turned into skill events.
package yesman.epicfight.events;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;
import yesman.epicfight.gameasset.EpicFightSkills;
import yesman.epicfight.skill.SkillSlots;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;
import yesman.epicfight.world.entity.eventlistener.PlayerEventListener;
import yesman.epicfight.world.entity.eventlistener.RightClickItemEvent;
import yesman.epicfight.world.entity.eventlistener.TakeDamageEvent;

/**
 * Only players get a patch here, made when they join a level; Epic Fight attaches patches to
 * living entities through Forge's capability-attach event.
 */
public class EntityEvents {
    @SubscribeEvent
    public static void onJoin(EntityJoinLevelEvent event) {
        PlayerPatch<?> patch = null;
        if (event.getEntity() instanceof ServerPlayer player) {
            patch = new ServerPlayerPatch(player);
        } else if (event.getEntity() instanceof LocalPlayer player) {
            patch = new LocalPlayerPatch(player);
        }
        if (patch != null && EpicFightCapabilities.getEntityPatch(event.getEntity(), PlayerPatch.class) == null) {
            EpicFightCapabilities.attach(event.getEntity(), patch);
            patch.getSkill(SkillSlots.BASIC_ATTACK).setSkill(EpicFightSkills.BASIC_ATTACK);
        }
    }

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        LivingEntityPatch<?> patch = EpicFightCapabilities.getEntityPatch(event.getEntity(), LivingEntityPatch.class);
        if (patch != null) {
            patch.tick();
        }
    }

    @SubscribeEvent
    public static void onLivingAttack(LivingAttackEvent event) {
        ServerPlayerPatch patch = EpicFightCapabilities.getEntityPatch(event.getEntity(), ServerPlayerPatch.class);
        if (patch != null && patch.getEventListener().triggerEvents(PlayerEventListener.EventType.TAKE_DAMAGE_EVENT_ATTACK,
                new TakeDamageEvent.Attack(patch, event.getSource(), event.getAmount()))) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onDeath(LivingDeathEvent event) {
        PlayerPatch<?> patch = EpicFightCapabilities.getEntityPatch(event.getEntity(), PlayerPatch.class);
        if (patch != null) {
            patch.onDeath();
        }
    }

    @SubscribeEvent
    public static void onItemUseStart(LivingEntityUseItemEvent.Start event) {
        ServerPlayerPatch patch = EpicFightCapabilities.getEntityPatch(event.getEntity(), ServerPlayerPatch.class);
        if (patch != null) {
            patch.getEventListener().triggerEvents(PlayerEventListener.EventType.SERVER_ITEM_USE_EVENT, new RightClickItemEvent<>(patch, event.getItem()));
        }
    }
}
