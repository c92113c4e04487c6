// Stand-in for Firebase Analytics' event recorder: keeps every event in memory and writes it to the log.
package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class Analytics {
    public final Context context;
    /** Every event recorded in this process, oldest first. */
    public final List<AnalyticsEvent> events = new ArrayList<>();

    public Analytics(Context context) {
        this.context = context;
    }

    public void execute(AnalyticsEvent event) {
        synchronized (events) {
            events.add(event);
        }
        Log.i("Analytics", "event " + event.name + " " + event.params);
    }
}
