// Stand-in for the Mobile Ads SDK's binder around a FullScreenContentCallback: forwards events to it.
package unnamed;

public final class ContentCallbackBinder {
    public final AdDismissCallback callback;

    public ContentCallbackBinder(AdDismissCallback callback) {
        this.callback = callback;
    }

    public void onAdShowed() {
        callback.onAdShowedFullScreenContent();
    }

    public void onAdDismissed() {
        callback.onAdDismissedFullScreenContent();
    }
}
