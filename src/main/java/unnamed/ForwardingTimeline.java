/*
 * Answers every Timeline query it overrides by calling the wrapped delegate, so a subclass
 * overrides only what it changes. Period counts, window counts and window navigation are final
 * here and always come from the delegate. Of these overrides, only the two period uid lookups can
 * be replaced.
 */
package unnamed;

/**
 * Base class for {@link Timeline Timelines} which wrap other {@link Timeline Timelines}.
 */
public abstract class ForwardingTimeline extends Timeline {

    /**
     * The wrapped {@link Timeline}.
     */
    public final Timeline delegate;

    /**
     * @param delegate The wrapped {@link Timeline}.
     */
    public ForwardingTimeline(Timeline delegate) {
        this.delegate = delegate;
    }

    /**
     * This is left overridable together with getUidOfPeriod, so a subclass that changes period
     * uids can change both directions of the mapping.
     */
    @Override
    public int getIndexOfPeriod(Object uid) {
        return delegate.getIndexOfPeriod(uid);
    }

    @Override
    public final int getPeriodCount() {
        return delegate.getPeriodCount();
    }

    @Override
    public final int getWindowCount() {
        return delegate.getWindowCount();
    }

    @Override
    public Object getUidOfPeriod(int periodIndex) {
        return delegate.getUidOfPeriod(periodIndex);
    }

    @Override
    public final int getFirstWindowIndex(boolean loop) {
        return delegate.getFirstWindowIndex(loop);
    }

    @Override
    public final int getLastWindowIndex(boolean loop) {
        return delegate.getLastWindowIndex(loop);
    }

    @Override
    public final int getNextWindowIndex(int window, int repeatMode, boolean loop) {
        return delegate.getNextWindowIndex(window, repeatMode, loop);
    }

    @Override
    public final int resolveWindowIndex(int window) {
        return delegate.resolveWindowIndex(window);
    }
}
