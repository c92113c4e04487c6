/*
 * Delays and then holds a progress dialog around a piece of work, so short saves show nothing and
 * longer ones keep it up for a minimum time. Flags guarded by the object's lock record whether a
 * show or a dismiss is pending and when the dialog appeared. deliverRunnable shows the dialog;
 * onComplete decides whether to dismiss now or after the rest of MIN_SHOW_TIME, and
 * timeoutRunnable carries out that delayed dismiss on the main-looper handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Progress shown while the editor saves: the dialog appears only if the work takes longer than
 * 500 ms, and once shown it stays at least MIN_SHOW_TIME ms, so it never just flickers.
 * The caller schedules deliverRunnable; onComplete() ends it.
 */
public final class ResultCallback {
    public static final long MIN_SHOW_TIME = 500L;
    public static final String TAG = "editor-progress";

    public final FragmentRegistry fragmentManager;
    public final String message;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Uptime when the dialog was shown, or -1 while it is not shown. */
    public long startTime = -1L;
    /** Set by onComplete: a pending show is dropped. */
    public boolean cancelled;
    /** A delayed dismiss is pending. */
    public boolean completed;
    /** A delayed show is pending. */
    public boolean scheduled;
    public ProgressDialog dialog;

    public final Runnable deliverRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ResultCallback.this) {
                // Cleared first, even when cancelled, because this run has used up the pending
                // show.
                scheduled = false;
                if (cancelled) {
                    return;
                }
                // The start time is taken under the lock, so onComplete reads it consistently with
                // cancelled.
                startTime = SystemClock.uptimeMillis();
            }
            show();
        }
    };

    public final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ResultCallback.this) {
                completed = false;
                startTime = -1L;
            }
            dismiss();
        }
    };

    public ResultCallback(FragmentRegistry fragmentManager, String message) {
        this.fragmentManager = fragmentManager;
        this.message = message;
    }

    /** The work is done: drops a pending show, or dismisses the dialog once it was up long enough. */
    public void onComplete() {
        long delay;
        synchronized (this) {
            cancelled = true;
            // Removing the queued show means work that ends within the delay never shows a dialog.
            handler.removeCallbacks(deliverRunnable);
            scheduled = false;
            long shownFor = SystemClock.uptimeMillis() - startTime;
            // Example: shown at 1000 and completed at 1200 gives shownFor 200, so the dismiss
            // waits 300 ms; if the dialog was never shown, startTime is -1 and the dismiss is
            // immediate.
            if (startTime == -1L || shownFor >= MIN_SHOW_TIME) {
                delay = 0;
            } else if (!completed) {
                completed = true;
                delay = MIN_SHOW_TIME - shownFor;
            } else {
                // A delayed dismiss is already queued, so a second one is not added.
                return;
            }
        }
        if (delay == 0) {
            // Posted rather than called, so the dismiss runs on the main looper after anything
            // already queued there.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            });
        } else {
            handler.postDelayed(timeoutRunnable, delay);
        }
    }

    private void show() {
        dialog = new ProgressDialog(fragmentManager, TAG, null, message);
        dialog.show();
    }

    private void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
