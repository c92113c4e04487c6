// Stand-in for the Mobile Ads AdListener: banner load callbacks, empty by default.
package unnamed;

public abstract class AdEventListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(AdLoadError error) {
    }
}
