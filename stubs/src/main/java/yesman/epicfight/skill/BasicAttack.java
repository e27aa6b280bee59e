// Stand-in for Epic Fight's BasicAttack (yesman.epicfight.skill): the attack key plays the held
// weapon's combo for its style, hit after hit, or its dash or air attack.
package yesman.epicfight.skill;

import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.InteractionHand;

import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.types.AttackAnimation;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

public class BasicAttack extends Skill {
    public BasicAttack(SkillBuilder<? extends Skill> builder) {
        super(builder);
    }

    public static SkillBuilder<BasicAttack> createBasicAttackBuilder() {
        return new SkillBuilder<BasicAttack>().setCategory(SkillCategories.BASIC_ATTACK).setActivateType(ActivateType.ONE_SHOT).setResource(Resource.NONE);
    }

    /** A hit starts only once the one before has recovered. */
    @Override
    public boolean isExecutableState(PlayerPatch<?> executer) {
        return super.isExecutableState(executer) && !executer.getEntityState().inaction();
    }

    @Override
    public boolean canExecute(SkillContainer container) {
        List<?> combo = container.getExecutor().getHoldingItemCapability(InteractionHand.MAIN_HAND).getAutoAttackMotion(container.getExecutor());
        return combo != null && !combo.isEmpty();
    }

    /**
     * The combo ends with the dash attack, played while sprinting, and the air attack, played off
     * the ground; otherwise the counter picks one of the hits before them, then moves on. The
     * weapon's handler may reset the counter as the hit begins.
     */
    @Override
    public void executeOnServer(SkillContainer container, FriendlyByteBuf args) {
        ServerPlayerPatch executer = container.getServerExecutor();
        List<AnimationManager.AnimationAccessor<? extends AttackAnimation>> combo = executer.getHoldingItemCapability(InteractionHand.MAIN_HAND).getAutoAttackMotion(executer);
        int index;
        if (executer.getOriginal().m_20142_()) {
            index = combo.size() - 2;
        } else if (!executer.getOriginal().m_20096_()) {
            index = combo.size() - 1;
        } else {
            index = executer.getComboCounter() % (combo.size() - 2);
            executer.setComboCounter(index + 1);
        }
        executer.playAnimationSynchronized(combo.get(index), 0.0F);
        super.executeOnServer(container, args);
    }
}
