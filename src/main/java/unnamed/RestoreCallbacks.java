/*
 * Fragment lifecycle listener that counts down the fragments a restore added and, once the last of
 * them starts, detaches itself and posts the startup prompts to the main thread.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import es.garterio.emojieditor.MainActivity;

import java.util.ArrayList;

/**
 * Waits until every fragment added by MainActivity.restoreFragments has started, then unregisters
 * itself and runs the startup prompts (TaskRunnable kind 2) no earlier than 600 ms after buildTime.
 */
public final class RestoreCallbacks extends FragmentLifecycleCallbacks {
    public final MainActivity activity;
    public final ArrayList pending;
    public final Bundle state;
    public final long buildTime;

    public RestoreCallbacks(MainActivity activity, ArrayList addedFragments, Bundle state, long buildTime) {
        this.activity = activity;
        // Copied so that removing started fragments leaves the caller's list untouched.
        this.pending = new ArrayList(addedFragments);
        this.state = state;
        this.buildTime = buildTime;
    }

    @Override
    public void onFragmentStarted(FragmentRegistry fm, Fragment f) {
        // Ignores fragments that are not in the list, and keeps waiting while any listed fragment
        // has not started yet.
        if (!pending.remove(f) || !pending.isEmpty()) {
            return;
        }
        fm.unregisterCallbacks(this);
        // Example: built 250 ms ago gives a 350 ms delay, while built 900 ms ago gives a negative
        // value that is clamped to 0.
        long delay = Math.max(0L, buildTime + 600L - System.currentTimeMillis());
        new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(this, 2, state), delay);
    }
}
