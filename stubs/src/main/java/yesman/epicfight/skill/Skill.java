// Stand-in for Epic Fight's Skill (yesman.epicfight.skill): what a skill does in its container on
// each side; execution is asked for by the client and done by the server.
package yesman.epicfight.skill;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

import yesman.epicfight.client.gui.BattleModeGui;
import yesman.epicfight.network.EpicFightNetworkManager;
import yesman.epicfight.network.client.CPSkillRequest;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public abstract class Skill {
    protected final ResourceLocation registryName;
    protected final SkillCategory category;
    protected final ActivateType activateType;
    protected final Resource resource;
    protected final float consumption;

    public Skill(SkillBuilder<? extends Skill> builder) {
        this.registryName = builder.registryName;
        this.category = builder.category;
        this.activateType = builder.activateType;
        this.resource = builder.resource;
        this.consumption = builder.consumption;
    }

    public void onInitiate(SkillContainer container) {
        container.setMaxResource(consumption);
    }

    /** Called on the server when the skill leaves its container. */
    public void onRemoved(SkillContainer container) {
        container.setResource(0.0F);
    }

    /** Called on the server when the player dies. */
    public void onReset(SkillContainer container) {
        container.setResource(0.0F);
    }

    /** Each tick on both sides: a cooldown skill recharges by one tick. */
    public void updateContainer(SkillContainer container) {
        if (resource == Resource.COOLDOWN && container.getResource() < container.getMaxResource()) {
            container.setResource(Math.min(container.getMaxResource(), container.getResource() + 1.0F));
        }
    }

    /** Client: the request that asks the server to execute this skill. */
    public Object getExecutionPacket(SkillContainer container, FriendlyByteBuf args) {
        return new CPSkillRequest(container.getSlot());
    }

    public boolean isExecutableState(PlayerPatch<?> executer) {
        executer.updateEntityState();
        return executer.getEntityState().canUseSkill() && executer.getOriginal().m_6084_();
    }

    public boolean canExecute(SkillContainer container) {
        return container.getResource() >= consumption;
    }

    /** Server: spends the cost; duration skills start running. */
    public void executeOnServer(SkillContainer container, FriendlyByteBuf args) {
        container.setResource(container.getResource() - consumption);
        if (activateType != ActivateType.ONE_SHOT) {
            container.activate();
        }
    }

    public boolean shouldDeactivateAutomatically(PlayerPatch<?> executer) {
        return false;
    }

    /** setConsumption: sets the container's gauge. */
    public void setConsumption(SkillContainer container, float value) {
        container.setResource(value);
    }

    /** setConsumptionSynchronize: sets the gauge and the client's copy. */
    public void setConsumptionSynchronize(SkillContainer container, float value) {
        setConsumption(container, value);
        if (!container.getExecutor().isLogicalClient()) {
            EpicFightNetworkManager.syncResource(container);
        }
    }

    public boolean shouldDraw(SkillContainer container) {
        return false;
    }

    /** Draws the skill's own part of the battle GUI; only called when shouldDraw says so. */
    public void drawOnGui(BattleModeGui gui, SkillContainer container, GuiGraphics guiGraphics, float x, float y, float partialTick) {
        gui.drawSkillName(guiGraphics, this, x, y);
    }

    public SkillCategory getCategory() {
        return category;
    }

    public ResourceLocation getRegistryName() {
        return registryName;
    }

    @Override
    public String toString() {
        return String.valueOf(registryName);
    }

    public enum ActivateType {
        PASSIVE,
        ONE_SHOT,
        DURATION,
        TOGGLE
    }

    public enum Resource {
        NONE,
        WEAPON_CHARGE,
        COOLDOWN,
        STAMINA
    }
}
