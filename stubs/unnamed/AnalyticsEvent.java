// Stand-in for Firebase Analytics' logged event: name, parameters and origin of one event.
package unnamed;

import android.os.Bundle;

public final class AnalyticsEvent {
    public final Analytics analytics;
    public final String origin;
    public final String name;
    public final Bundle params;
    public final boolean fromApp;

    public AnalyticsEvent(Analytics analytics, String origin, String name, Bundle params, boolean fromApp) {
        this.analytics = analytics;
        this.origin = origin;
        this.name = name;
        this.params = params;
        this.fromApp = fromApp;
    }
}
