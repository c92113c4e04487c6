package unnamed;

/**
 * Loads and holds the interstitial ad of the main screen. state follows the load (UNKNOWN,
 * LOADING, LOADED, FAILED); ad is the loaded ad while state is LOADED.
 */
public final class ContentLoader {
    public final String adUnitId;
    public LoadState state = LoadState.UNKNOWN;
    public FullscreenAd ad;

    public ContentLoader(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Whether interstitials may be shown at this placement. No placement is capped. */
    public static boolean isAvailable(String placement) {
        return true;
    }

    /**
     * Starts loading a new ad; onLoaded (may be null) runs once it is LOADED.
     */
    public void load(Runnable onLoaded) {
        state = LoadState.LOADING;
        ad = new FullscreenAdImpl(adUnitId);
        state = LoadState.LOADED;
        if (onLoaded != null) {
            onLoaded.run();
        }
    }
}
