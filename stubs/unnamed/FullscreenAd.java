// Stand-in for the Mobile Ads InterstitialAd: a loaded full-screen ad that can be shown once. load() asks
// no network: it answers on the main thread that an ad was loaded.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class FullscreenAd {
    public abstract void show(Activity activity);

    public static void load(Context context, String adUnitId, AdRequestParams request, FullscreenAdLoadCallback callback) {
        // context and request go unread; onAdFailedToLoad never fires.
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new FullscreenAdImpl(adUnitId)));
    }
}
