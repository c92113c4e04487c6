/*
 * Result listener for EditPackFragment that only logs failures; it keeps no state besides the
 * fragment and kind.
 */
package unnamed;

import android.util.Log;

/**
 * Outcome of the pack screen's background checks (kind 0: ResultAction kind 3, the add state).
 * The value is already posted by the task; a failure is only logged and the state stays as it was.
 */
public final class ErrorHandler implements ResultListener {
    public final EditPackFragment fragment;
    public final int kind;

    public ErrorHandler(EditPackFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onResult(Object value, Object error) {
        if (error != null) {
            Log.w("EditPackFragment", "Add state check failed", (Throwable) error);
        }
    }
}
