/*
 * Application subclass that prepares the process before any activity runs. attachBaseContext first
 * attaches the base context and, if needed, installs extra dex files, then builds the shared
 * AppComponent and registers a lifecycle tracker. onCreate sets up ads, push notifications and the
 * crash-collection setting, and throws if the crash-reporting component is missing. The remaining
 * helpers keep per-name integer counters in the app's private preferences and extend the static
 * list of packages that can take sticker packs.
 */
package es.garterio.emojieditor;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.util.Log;

import com.facebook.ads.AdSettings;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import unnamed.AppComponent;
import unnamed.AppInitializer;
import unnamed.CollectionSettings;
import unnamed.ComponentBuilder;
import unnamed.ComponentOwner;
import unnamed.CrashCore;
import unnamed.CrashReporting;
import unnamed.DefaultConstructorMarker;
import unnamed.DexInstaller;
import unnamed.LazyValue;
import unnamed.LifecycleTracker;
import unnamed.ListenerAdapter;
import unnamed.ModuleConfig;
import unnamed.NoOpClickListener;
import unnamed.PushClient;
import unnamed.PushProvider;
import unnamed.ServiceApp;
import unnamed.TaskCompletion;

public class EmojiEditorApp extends Application implements ComponentOwner {
    public AppComponent component;
    public final NoOpClickListener clickListener = new NoOpClickListener();

    /**
     * Calls super.attachBaseContext before anything else, because getApplicationInfo needs an
     * attached context. Dex installation only runs when DexInstaller reports that the VM is not
     * capable on its own.
     */
    public final void installMultiDex(Context base) {
        super.attachBaseContext(base);
        if (!DexInstaller.vmCapable) {
            ApplicationInfo applicationInfo = null;
            try {
                try {
                    applicationInfo = getApplicationInfo();
                } catch (RuntimeException e) {
                    // A RuntimeException here leaves applicationInfo null, so installation is
                    // skipped instead of aborting startup.
                    Log.w("MultiDex", "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.", e);
                }
                if (applicationInfo != null) {
                    DexInstaller.install(this, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir));
                }
            } catch (Exception e) {
                Log.e("MultiDex", "MultiDex installation failure", e);
                // Any other installation failure is logged and rethrown unchecked with its
                // message, which stops the app from starting.
                throw new RuntimeException("MultiDex installation failed (" + e.getMessage() + ").");
            }
        }
    }

    @Override
    public final void attachBaseContext(Context base) {
        // Must come first: it is the call that performs super.attachBaseContext, and everything
        // after it relies on the attached context.
        installMultiDex(base);
        new ListenerAdapter((DefaultConstructorMarker) null).application = this;
        // The component is built once here, and getComponent returns this same instance.
        this.component = new ComponentBuilder(new ModuleConfig(24), this).build();
        registerActivityLifecycleCallbacks(new LifecycleTracker());
    }

    @Override
    public final AppComponent getComponent() {
        return this.component;
    }

    public final int getCounter(String name) {
        // Reads the key name + "_counter" and defaults to 0 when it is absent; for example "share"
        // reads "share_counter".
        return getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getInt(name.concat("_counter"), 0);
    }

    public final void refreshAllowedPackages() {
        // Runs AppInitializer first. Then, for each exported activity that answers the
        // sticker-pack enable action, it copies WHATSAPP_PACKAGES into a list, adds that
        // activity's package if it is not already there, and writes the array back. With two known
        // packages and one new exported handler, the array grows to three, and a repeated package
        // leaves it unchanged.
        AppInitializer.initialize(this);
        // Adds every exported handler of the sticker-pack intent to the known package list
        Intent intent = new Intent();
        intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        for (ResolveInfo resolveInfo : getPackageManager().queryIntentActivities(intent, 0)) {
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            if (activityInfo != null && activityInfo.exported) {
                ArrayList packages = new ArrayList(Arrays.asList(WhatsAppUtil.WHATSAPP_PACKAGES));
                if (activityInfo != null && activityInfo.exported) {
                    String packageName = activityInfo.packageName;
                    if (!packages.contains(packageName)) {
                        packages.add(packageName);
                    }
                }
                WhatsAppUtil.WHATSAPP_PACKAGES = (String[]) packages.toArray(new String[0]);
            }
        }
    }

    public final void setCounter(int newCount, String name) {
        // Writes to the same key that getCounter reads; apply saves asynchronously, so a
        // getCounter call right after still sees the new value through the in-memory preferences.
        getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).edit().putInt(name.concat("_counter"), newCount).apply();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        AdSettings.addTestDevice("TEST_DEVICE_HASH");
        LazyValue pushClient = PushProvider.client;
        ((PushClient) pushClient.getValue()).initWithContext(this, "ONESIGNAL_APP_ID");
        ((PushClient) pushClient.getValue()).getNotifications().addClickListener(this.clickListener);
        // With enabled fixed at TRUE, the manifest value is dropped, collection is switched on,
        // and the flag is saved to preferences before the task lock is taken.
        CrashReporting crashReporting = (CrashReporting) ServiceApp.getInstance().getComponent(CrashReporting.class);
        if (crashReporting != null) {
            CrashCore core = crashReporting.core;
            Boolean enabled = Boolean.TRUE;
            CollectionSettings settings = core.collectionSettings;
            synchronized (settings) {
                if (enabled != null) {
                    settings.useManifestValue = false;
                }
                if (enabled != null) {
                    settings.collectionEnabled = enabled;
                } else {
                    ServiceApp app = (ServiceApp) settings.app;
                    app.ensureNotDeleted();
                    settings.collectionEnabled = settings.readDefault(app.context);
                }
                SharedPreferences.Editor edit = ((SharedPreferences) settings.preferences).edit();
                if (enabled != null) {
                    edit.putBoolean("firebase_crashlytics_collection_enabled", enabled.booleanValue());
                } else {
                    edit.remove("firebase_crashlytics_collection_enabled");
                }
                edit.apply();
                synchronized (settings.taskLock) {
                    // When collection is enabled, the pending task is completed once and marked
                    // resolved, so repeated calls do not complete it again.
                    if (settings.isEnabled()) {
                        if (!settings.taskResolved) {
                            ((TaskCompletion) settings.enabledTask).complete(null);
                            settings.taskResolved = true;
                            return;
                        }
                        return;
                    }
                    if (settings.taskResolved) {
                        settings.enabledTask = new TaskCompletion();
                        settings.taskResolved = false;
                    }
                }
                return;
            }
        }
        // Reached only when the crash-reporting component lookup returns null; every path inside
        // the non-null branch returns earlier.
        throw new NullPointerException("FirebaseCrashlytics component is not present.");
    }
}
