// Stand-in for the Mobile Ads InterstitialAdLoadCallback: the answer to FullscreenAd.load.
package unnamed;

public abstract class FullscreenAdLoadCallback {
    public abstract void onAdLoaded(FullscreenAd ad);

    public abstract void onAdFailedToLoad(AdLoadError error);
}
