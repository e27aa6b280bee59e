// Stand-in for Epic Fight's SkillContainer (yesman.epicfight.skill): one slot of a player: its
// skill, the skill's data and gauge.
package yesman.epicfight.skill;

import io.netty.buffer.Unpooled;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.registries.IForgeRegistry;

import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;
import yesman.epicfight.network.EpicFightNetworkManager;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

public class SkillContainer {
    private final PlayerPatch<?> executor;
    private final SkillSlot slot;
    private final SkillDataManager dataManager = new SkillDataManager(this);
    private Skill skill;
    private float resource, maxResource;
    private boolean activated;

    public SkillContainer(PlayerPatch<?> executor, SkillSlot slot) {
        this.executor = executor;
        this.slot = slot;
    }

    /**
     * Puts a skill in (null empties the slot): the data keys that list the skill's class are added
     * and onInitiate runs. The server runs onRemoved for the skill that leaves; a client copy gets
     * the server's current data values.
     */
    public boolean setSkill(Skill newSkill) {
        if (newSkill == skill) {
            return false;
        }
        if (skill != null && !executor.isLogicalClient()) {
            skill.onRemoved(this);
        }
        dataManager.clear();
        activated = false;
        skill = newSkill;
        if (skill != null) {
            IForgeRegistry<SkillDataKey<?>> keys = SkillDataKey.REGISTRY;
            for (var name : keys.getKeys()) {
                SkillDataKey<?> key = keys.getValue(name);
                if (key.belongsTo(skill)) dataManager.registerData(key);
            }
            skill.onInitiate(this);
            if (executor.isLogicalClient()) {
                EpicFightNetworkManager.copyServerData(this);
            }
        }
        return true;
    }

    public Skill getSkill() {
        return skill;
    }

    public boolean hasSkill() {
        return skill != null;
    }

    public boolean hasSkill(Skill other) {
        return skill != null && skill == other;
    }

    public SkillSlot getSlot() {
        return slot;
    }

    public PlayerPatch<?> getExecutor() {
        return executor;
    }

    public ServerPlayerPatch getServerExecutor() {
        return (ServerPlayerPatch) executor;
    }

    public LocalPlayerPatch getClientExecutor() {
        return (LocalPlayerPatch) executor;
    }

    public SkillDataManager getDataManager() {
        return dataManager;
    }

    public float getResource() {
        return resource;
    }

    public void setResource(float resource) {
        this.resource = resource;
    }

    public float getMaxResource() {
        return maxResource;
    }

    public void setMaxResource(float maxResource) {
        this.maxResource = maxResource;
    }

    public void activate() {
        activated = true;
    }

    public void deactivate() {
        activated = false;
    }

    /** Each player tick on both sides. */
    public void update() {
        if (skill != null) {
            skill.updateContainer(this);
        }
    }

    /** Client: asks the server to execute the skill, with what the skill writes in its request. */
    public void sendExecuteRequest() {
        if (skill != null) {
            EpicFightNetworkManager.sendToServer(skill.getExecutionPacket(this, new FriendlyByteBuf(Unpooled.buffer())));
        }
    }

    /** Server: executes the skill if the player's state and the skill allow it. */
    public boolean requestExecute(ServerPlayerPatch executer, FriendlyByteBuf args) {
        if (skill != null && skill.isExecutableState(executer) && skill.canExecute(this)) {
            skill.executeOnServer(this, args);
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return slot + ": " + skill;
    }
}
