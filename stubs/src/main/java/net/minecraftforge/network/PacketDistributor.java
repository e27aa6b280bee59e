// Stand-in for Forge 1.20.1's PacketDistributor (net.minecraftforge.network): written from the mod's callers.
package net.minecraftforge.network;

/** Who a server-sent message goes to. */
public class PacketDistributor<T> {
    /** Every connected player; in the integrated stand-in, the one local client. */
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>(NetworkDirection.PLAY_TO_CLIENT);

    private final PacketTarget target;

    private PacketDistributor(NetworkDirection direction) {
        this.target = new PacketTarget(direction);
    }

    public PacketTarget noArg() {
        return target;
    }

    public static class PacketTarget {
        private final NetworkDirection direction;

        private PacketTarget(NetworkDirection direction) {
            this.direction = direction;
        }

        public NetworkDirection getDirection() {
            return direction;
        }
    }
}
