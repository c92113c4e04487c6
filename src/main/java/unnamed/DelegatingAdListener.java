/*
 * Forwards ad callbacks to up to two optional receivers. Most callbacks go to delegate, while
 * onAdFailedToLoad, onAppEvent and onFailure go to appEventListener, and onEnter goes to both.
 * Both receivers are set through synchronized setters, and every callback is synchronized on the
 * same instance, so a callback never runs while a receiver is being swapped. A callback that
 * arrives before its receiver is set is dropped with no effect, and onEventTriggered does nothing
 * at all.
 */
package unnamed;

public final class DelegatingAdListener extends BaseAdListener implements EventListener {
    /**
     * Receives load failures, app events, failures and onEnter; stays null until
     * setAppEventListener runs.
     */
    public Event appEventListener;
    /**
     * Receives lifecycle, impression, reward, video and playback callbacks; assigned only by
     * setDelegate and may stay null.
     */
    public AdEventListener delegate;

    public final synchronized void setDelegate(AdEventDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final synchronized void setAppEventListener(Event appEventListener) {
        this.appEventListener = appEventListener;
    }

    @Override
    public final synchronized void onAdClosed() {
        // Every forwarding method copies the field to a local and null-checks it, so with no
        // receiver set the call is a no-op. Receivers run while this object's monitor is held, and
        // a receiver that calls a setter here on the same thread re-enters without blocking.
        AdEventListener delegate = this.delegate;
        if (delegate != null) {
            delegate.onAdClosed();
        }
    }

    @Override
    public final synchronized void onAdFailedToLoad(int i) {
        // The error code passes through unchanged to appEventListener, not to delegate.
        Event appEventListener = this.appEventListener;
        if (appEventListener != null) {
            appEventListener.onAdFailedToLoad(i);
        }
    }

    @Override
    public final synchronized void onAdFailedToShow(int i) {
        AdEventListener delegate = this.delegate;
        if (delegate != null) {
            delegate.onAdFailedToShow(i);
        }
    }

    @Override
    public final synchronized void onAdImpression(AdEventData data) {
        AdEventListener delegate = this.delegate;
        if (delegate != null) {
            delegate.onAdImpression(data);
        }
    }

    @Override
    public final synchronized void onAdLoaded() {
        AdEventListener delegate = this.delegate;
        if (delegate != null) {
            delegate.onAdLoaded();
        }
    }

    @Override
    public final synchronized void onAdOpened() {
        AdEventListener delegate = this.delegate;
        if (delegate != null) {
            delegate.onAdOpened();
        }
    }

    @Override
    public final synchronized void onAppEvent(AdEventData data) {
        Event appEventListener = this.appEventListener;
        if (appEventListener != null) {
            appEventListener.onAppEvent(data);
        }
    }

    // Intentionally ignored.
    @Override
    public final synchronized void onEventTriggered(EventSource source, String value) {
    }

    @Override
    public final synchronized void onEvent(EventInfo info) {
        AdEventListener delegate = this.delegate;
        if (delegate != null) {
            delegate.onEvent(info);
        }
    }

    @Override
    public final synchronized void onReward(RewardInfo reward) {
        AdEventListener delegate = this.delegate;
        if (delegate != null) {
            delegate.onReward(reward);
        }
    }

    /**
     * Failures with a message go to appEventListener, while onAdFailedToShow reports to delegate
     * instead.
     */
    @Override
    public final synchronized void onFailure(int i, String message) {
        Event appEventListener = this.appEventListener;
        if (appEventListener != null) {
            appEventListener.onFailure(i, message);
        }
    }

    @Override
    public final synchronized void onVideoEnd() {
        AdEventListener delegate = this.delegate;
        if (delegate != null) {
            delegate.onVideoEnd();
        }
    }

    @Override
    public final synchronized void onVideoStart() {
        AdEventListener delegate = this.delegate;
        if (delegate != null) {
            delegate.onVideoStart();
        }
    }

    @Override
    public final synchronized void onNotify(String value) {
        AdEventListener delegate = this.delegate;
        if (delegate != null) {
            delegate.onNotify(value);
        }
    }

    @Override
    public final synchronized void onPair(String key, String adImpressionInfo) {
        AdEventListener delegate = this.delegate;
        if (delegate != null) {
            delegate.onPair(key, adImpressionInfo);
        }
    }

    /**
     * This is the only callback sent to both receivers, delegate first and then appEventListener;
     * either may be missing.
     */
    @Override
    public final synchronized void onEnter() {
        AdEventListener delegate = this.delegate;
        if (delegate != null) {
            delegate.onEnter();
        }
        Event appEventListener = this.appEventListener;
        if (appEventListener != null) {
            appEventListener.onEnter();
        }
    }

    @Override
    public final synchronized void onPlay() {
        AdEventListener delegate = this.delegate;
        if (delegate != null) {
            delegate.onPlay();
        }
    }

    @Override
    public final synchronized void onLeave() {
        AdEventListener delegate = this.delegate;
        if (delegate != null) {
            delegate.onLeave();
        }
    }

    @Override
    public final synchronized void onStop() {
        AdEventListener delegate = this.delegate;
        if (delegate != null) {
            delegate.onStop();
        }
    }

    @Override
    public final synchronized void onPause() {
        AdEventListener delegate = this.delegate;
        if (delegate != null) {
            delegate.onPause();
        }
    }

    @Override
    public final synchronized void onResume() {
        AdEventListener delegate = this.delegate;
        if (delegate != null) {
            delegate.onResume();
        }
    }
}
