// Stand-in for the Mobile Ads SDK's remote interstitial: keeps the content callback it reports to.
package unnamed;

public final class RemoteFullscreenAd {
    public ContentCallbackBinder contentCallback;

    public void setContentCallback(ContentCallbackBinder contentCallback) {
        this.contentCallback = contentCallback;
    }
}
