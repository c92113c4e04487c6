/*
 * Injects dependencies from application-wide activity callbacks, so every activity and each
 * fragment of a HostActivity gets them without calling the component itself. The version split
 * between the pre-create and create callbacks makes each activity tracked once on any Android
 * version.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

/**
 * Injects every activity as it is created and, through fragment lifecycle callbacks registered
 * on its fragment manager (child managers included), every fragment before it attaches. From
 * Android 10 on this happens before the activity's onCreate runs, so fragments the activity
 * re-creates from saved state are injected too; on older versions it happens when the activity
 * reports its creation.
 */
public final class LifecycleTracker implements Application.ActivityLifecycleCallbacks {

    private static void track(Activity activity) {
        // The cast throws ClassCastException unless the Application implements ComponentOwner, so
        // the tracker only works when registered by such an application.
        AppComponent component = ((ComponentOwner) activity.getApplication()).getComponent();
        component.inject(activity);
        // Only HostActivity exposes the fragment host whose manager takes the callbacks; other
        // activities get activity injection alone.
        if (activity instanceof HostActivity) {
            ((HostActivity) activity).fragmentHost.getManager().registerCallbacks(new FragmentInjector(component), true);
        }
    }

    @Override
    public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
        // Running before onCreate is what lets fragments restored from saved state find their
        // dependencies when they pre-attach.
        track(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // onActivityPreCreated is only called from Android 10 on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Below Android 10 the framework never calls onActivityPreCreated, so tracking happens
            // here; the check stops a second injection and a second callback registration on newer
            // systems.
            track(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    /** Injects each fragment of one activity just before it attaches. */
    static final class FragmentInjector extends FragmentLifecycleCallbacks {
        final AppComponent component;

        FragmentInjector(AppComponent component) {
            this.component = component;
        }

        @Override
        public void onFragmentPreAttached(FragmentRegistry fm, Fragment fragment, Context context) {
            // Injecting in the pre-attach callback sets the fields before the fragment's own
            // attach and create code can read them.
            component.inject(fragment);
        }
    }
}
