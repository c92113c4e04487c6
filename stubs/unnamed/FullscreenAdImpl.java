// Stand-in for the Mobile Ads interstitial implementation: show() displays nothing and reports at once, on the
// main thread, that the ad was shown and dismissed.
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class FullscreenAdImpl extends FullscreenAd {
    public final String adUnitId;
    public final RemoteFullscreenAd remote = new RemoteFullscreenAd();
    public int shows;

    public FullscreenAdImpl(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public void show(Activity activity) {
        // The activity argument goes unread, though the real ad launches its full-screen UI from
        // it.
        shows++;
        Log.i("Ads", "interstitial " + adUnitId + " shown (stand-in: nothing displayed)");
        new Handler(Looper.getMainLooper()).post(() -> {
            ContentCallbackBinder callback = remote.contentCallback;
            if (callback != null) {
                callback.onAdShowed();
                callback.onAdDismissed();
            }
        });
    }
}
