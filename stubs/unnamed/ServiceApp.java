// Stand-in for FirebaseApp: the default app made from the application context, with a component lookup
// that knows Crashlytics only. No network.
package unnamed;

import android.content.Context;

public final class ServiceApp {
    private static ServiceApp defaultApp;

    public final Context context;
    private boolean deleted;
    private CrashReporting crashReporting;

    private ServiceApp(Context context) {
        this.context = context;
    }

    /** Creates the default app once (FirebaseApp.initializeApp); later calls return the same one. */
    public static synchronized ServiceApp initialize(Context context) {
        if (defaultApp == null) {
            Context app = context.getApplicationContext();
            // Always makes an app here; FirebaseApp.initializeApp(Context) reads options from
            // resources and returns null when none are found.
            defaultApp = new ServiceApp(app != null ? app : context);
        }
        return defaultApp;
    }

    public static synchronized ServiceApp getInstance() {
        if (defaultApp == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process. Make sure to call FirebaseApp.initializeApp(Context) first.");
        }
        return defaultApp;
    }

    public void ensureNotDeleted() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }

    public synchronized Object getComponent(Class type) {
        ensureNotDeleted();
        if (type == CrashReporting.class) {
            if (crashReporting == null) {
                crashReporting = new CrashReporting(new CrashCore(new CollectionSettings(this)));
            }
            return crashReporting;
        }
        return null;
    }
}
