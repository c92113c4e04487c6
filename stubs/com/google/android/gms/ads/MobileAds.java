// Stand-in for the Google Mobile Ads SDK entry point: "initialises" at once with no network and tells the listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import unnamed.AdsInitListener;

public final class MobileAds {
    public static volatile boolean initialized;

    private MobileAds() {
    }

    /** MobileAds.initialize(context, listener). */
    public static void initialize(Context context, AdsInitListener listener) {
        // This returns and calls the listener at once with no network, whereas the real SDK
        // finishes initialising asynchronously.
        initialized = true;
        Log.i("Ads", "Mobile Ads stand-in initialised (no network)");
        if (listener != null) {
            listener.onInitializationComplete();
        }
    }
}
