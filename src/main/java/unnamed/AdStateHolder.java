package unnamed;

/**
 * Pairs an ad state with a readiness flag; both references are final.
 */
public final class AdStateHolder {
    public final AdState state;
    public final boolean isReady;

    public AdStateHolder(AdState state, boolean isReady) {
        this.state = state;
        this.isReady = isReady;
    }
}
