// Stand-in for Crashlytics' data collection settings: the enabled flag kept in SharedPreferences and the
// task completed once collection is enabled.
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class CollectionSettings {
    public final Object app;
    public final Object preferences;
    public final Object taskLock = new Object();
    public boolean useManifestValue;
    public Boolean collectionEnabled;
    public boolean taskResolved;
    public Object enabledTask = new TaskCompletion();

    public CollectionSettings(ServiceApp app) {
        this.app = app;
        this.preferences = app.context.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE);
        SharedPreferences prefs = (SharedPreferences) preferences;
        if (prefs.contains("firebase_crashlytics_collection_enabled")) {
            collectionEnabled = prefs.getBoolean("firebase_crashlytics_collection_enabled", true);
        } else {
            collectionEnabled = readDefault(app.context);
        }
    }

    /** The manifest default: collection is on unless the app's meta-data turns it off. */
    public Boolean readDefault(Context context) {
        try {
            android.os.Bundle meta = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), android.content.pm.PackageManager.GET_META_DATA).metaData;
            if (meta != null && meta.containsKey("firebase_crashlytics_collection_enabled")) {
                return meta.getBoolean("firebase_crashlytics_collection_enabled");
            }
        } catch (Exception e) {
            // no meta-data: the default stands
        }
        return null;
    }

    public synchronized boolean isEnabled() {
        // With no stored or manifest value this stub reports true, where Crashlytics falls back to
        // the Firebase app's automatic data collection setting.
        return collectionEnabled == null || collectionEnabled;
    }
}
