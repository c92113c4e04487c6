// Stand-in for the Mobile Ads InterstitialAd: a loaded full-screen ad that can be shown once.
package unnamed;

import android.app.Activity;

public abstract class FullscreenAd {
    public abstract void show(Activity activity);
}
