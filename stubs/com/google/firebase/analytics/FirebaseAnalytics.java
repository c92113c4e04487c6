// Stand-in for Firebase Analytics: one instance per process whose events are kept in memory and logged, no network.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import unnamed.Analytics;
import unnamed.AnalyticsEvent;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    /** The event recorder behind this instance (the name the callers use). */
    public final Analytics analytics;

    private FirebaseAnalytics(Context context) {
        this.analytics = new Analytics(context);
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        // Events stay in memory and the log only, while Firebase Analytics sends them to its
        // servers.
        analytics.execute(new AnalyticsEvent(analytics, null, name, params, false));
    }
}
