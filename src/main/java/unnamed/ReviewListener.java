/*
 * Completion listener for the review request; it acts only on failure.
 */
package unnamed;

import android.util.Log;

import es.garterio.emojieditor.MainActivity;

/**
 * Receives the outcome of the in-app review request. A failure (no Play Store) is only logged.
 */
public final class ReviewListener implements TaskListener {
    public final MainActivity activity;

    public ReviewListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(PendingTask task) {
        // A successful task needs nothing further.
        if (!task.isSuccessful()) {
            Log.w("MainActivity", "In-app review not available", task.getException());
        }
    }
}
