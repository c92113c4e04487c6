/*
 * waitForWake receives from a channel built by AdUtils.createChannel(-1, 0, 6), and wake
 * synchronously runs a WakeTask carrying this signal and the value.
 */
package unnamed;

public final class WakeSignal {

    final ChannelContract channel =
            AdUtils.createChannel(-1, 0, 6);

    public final Object waitForWake(ContinuationParent<Object> continuationParent) {
        return channel.receive(continuationParent);
    }

    public final void wake(Object value) {
        Coroutines.runSync(new WakeTask(this, value, null));
    }
}
