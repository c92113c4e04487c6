package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * Loads and holds the interstitial ad of the main screen. state follows the load (UNKNOWN,
 * LOADING, LOADED, FAILED); ad is the loaded ad while state is LOADED.
 */
public final class InterstitialAdLoader {
    public final Context context;
    public final String adUnitId;
    public LoadState state = LoadState.UNKNOWN;
    public FullscreenAd ad;

    public InterstitialAdLoader(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    /** Whether interstitials may be shown at this placement. No placement is capped. */
    public static boolean isAvailable(String placement) {
        return true;
    }

    /**
     * Asks the ads SDK for a new ad; onLoaded (may be null) runs once it is LOADED. A failed load
     * leaves the state FAILED.
     */
    public void load(final Runnable onLoaded) {
        state = LoadState.LOADING;
        FullscreenAd.load(context, adUnitId, new AdRequestParams(new RequestOptions(23)), new FullscreenAdLoadCallback() {
            @Override
            public void onAdLoaded(FullscreenAd loaded) {
                ad = loaded;
                state = LoadState.LOADED;
                if (onLoaded != null) {
                    onLoaded.run();
                }
            }

            @Override
            public void onAdFailedToLoad(AdLoadError error) {
                ad = null;
                state = LoadState.FAILED;
                Log.w("InterstitialAdLoader", "Interstitial not loaded: " + error);
            }
        });
    }
}
