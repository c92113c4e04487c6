// Stand-in for OneSignal's SDK entry point: holds the lazily created push client.
package unnamed;

public final class PushProvider {
    /** The process-wide OneSignal client, created on first use. */
    public static final LazyValue client = new LazyValue(() -> new PushClient());

    private PushProvider() {
    }
}
