// Stand-in for Forge 1.20.1's NetworkEvent (net.minecraftforge.network): written from the mod's callers.
package net.minecraftforge.network;

public class NetworkEvent {
    /** What a message handler gets besides the message: the direction and the handled flag. */
    public static class Context {
        private final NetworkDirection direction;
        private boolean packetHandled;

        public Context(NetworkDirection direction) {
            this.direction = direction;
        }

        /**
         * The real game hands the work to the receiving side's main thread. The integrated stand-in
         * delivers on that thread already, so the work runs at once.
         */
        public void enqueueWork(Runnable work) {
            work.run();
        }

        public void setPacketHandled(boolean packetHandled) {
            this.packetHandled = packetHandled;
        }

        public NetworkDirection getDirection() {
            return direction;
        }
    }
}
