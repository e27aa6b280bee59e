// Stand-in for Epic Fight's CPSkillRequest (yesman.epicfight.network.client): the client asks the
// server to run the skill of a slot, with what the skill wrote into its buffer.
package yesman.epicfight.network.client;

import io.netty.buffer.Unpooled;
import net.minecraft.network.FriendlyByteBuf;

import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillSlot;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

public class CPSkillRequest {
    private final SkillSlot slot;
    private final WorkType workType;
    private final FriendlyByteBuf buffer;

    public CPSkillRequest(SkillSlot slot) {
        this(slot, WorkType.ACTIVATE);
    }

    public CPSkillRequest(SkillSlot slot, WorkType workType) {
        this(slot, workType, new FriendlyByteBuf(Unpooled.buffer()));
    }

    private CPSkillRequest(SkillSlot slot, WorkType workType, FriendlyByteBuf buffer) {
        this.slot = slot;
        this.workType = workType;
        this.buffer = buffer;
    }

    public FriendlyByteBuf getBuffer() {
        return buffer;
    }

    public SkillSlot getSlot() {
        return slot;
    }

    public static void toBytes(CPSkillRequest msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.slot.universalOrdinal());
        buf.writeInt(msg.workType.ordinal());
        buf.writeInt(msg.buffer.readableBytes());
        while (msg.buffer.readableBytes() > 0) {
            buf.writeByte(msg.buffer.readByte());
        }
    }

    public static CPSkillRequest fromBytes(FriendlyByteBuf buf) {
        SkillSlot slot = SkillSlot.ENUM_MANAGER.get(buf.readInt());
        WorkType workType = WorkType.values()[buf.readInt()];
        FriendlyByteBuf args = new FriendlyByteBuf(Unpooled.buffer());
        for (int i = buf.readInt(); i > 0; i--) {
            args.writeByte(buf.readByte());
        }
        return new CPSkillRequest(slot, workType, args);
    }

    /** On the server: the slot's container executes, or for CANCEL stops, its skill. */
    public void handle(ServerPlayerPatch executer) {
        SkillContainer container = executer.getSkill(slot);
        if (workType == WorkType.CANCEL) {
            container.deactivate();
        } else {
            container.requestExecute(executer, buffer);
        }
    }

    public enum WorkType {
        ACTIVATE,
        DEACTIVATE,
        CAST,
        CANCEL
    }
}
