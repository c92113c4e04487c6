/*
 * Joins the send and receive ports into one channel type with a shared DEFAULT.
 */
package unnamed;

public interface ChannelContract extends SendPort, ReceivePort {
    ChannelDefaults DEFAULT = ChannelDefaults.INSTANCE;
}
