/*
 * Keeps the interstitial loader in step with one shown ad. Both events clear the loader's ad and
 * reset its state to UNKNOWN. Only dismissal reloads, passing null, and it then runs the optional
 * onDone, so a new ad is already loading when the pending action starts.
 */
package unnamed;

/**
 * Full-screen content callback of the main screen's interstitial: once shown, the ad is used up;
 * when dismissed, a new one is loaded and the pending action (may be null) runs.
 */
public final class AdDismissCallback {
    public final InterstitialAdLoader controller;
    public final String placement;
    public final Runnable onDone;

    public AdDismissCallback(InterstitialAdLoader controller, String placement, Runnable onDone) {
        this.controller = controller;
        this.placement = placement;
        this.onDone = onDone;
    }

    public void onAdShowedFullScreenContent() {
        controller.ad = null;
        controller.state = LoadState.UNKNOWN;
    }

    public void onAdDismissedFullScreenContent() {
        controller.ad = null;
        controller.state = LoadState.UNKNOWN;
        controller.load(null);
        if (onDone != null) {
            onDone.run();
        }
    }
}
