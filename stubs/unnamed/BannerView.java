// Stand-in for the Mobile Ads AdView: a FrameLayout whose load() fills it with a placeholder showing "Ad"
// (no network) and then reports onAdLoaded on the main thread.
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BannerView extends FrameLayout {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public String adUnitId;
    public AdSizeSpec adSize;
    public AdEventListener adListener;
    public boolean paused;
    public boolean destroyed;

    public BannerView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSizeSpec adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdEventListener adListener) {
        this.adListener = adListener;
    }

    public void load(AdRequestParams request) {
        mainHandler.post(() -> {
            if (destroyed) {
                return;
            }
            // No ad is fetched: the view is always filled with a grey "Ad" label sized from adSize
            // (320x50 dp when unset) and success is always reported, so onAdFailedToLoad never
            // fires, unlike the real AdView.
            removeAllViews();
            float density = getResources().getDisplayMetrics().density;
            AdSizeSpec size = adSize != null ? adSize : AdSizeSpec.defaultSize;
            TextView label = new TextView(getContext());
            label.setText("Ad");
            label.setGravity(Gravity.CENTER);
            label.setTextColor(Color.DKGRAY);
            label.setBackgroundColor(Color.LTGRAY);
            addView(label, new LayoutParams((int) (size.width * density), (int) (size.height * density), Gravity.CENTER));
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void destroy() {
        destroyed = true;
        adListener = null;
        removeAllViews();
    }
}
