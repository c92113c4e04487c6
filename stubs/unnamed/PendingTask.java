// Stand-in for a Play Core Task: completes once with a result or an exception and tells its listeners
// (at once when already complete).
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class PendingTask {
    private final List<TaskListener> listeners = new ArrayList<>();
    private boolean complete;
    private Exception exception;

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public PendingTask addListener(TaskListener listener) {
        boolean now;
        synchronized (this) {
            now = complete;
            if (!now) {
                listeners.add(listener);
            }
        }
        if (now) {
            listener.onComplete(this);
        }
        return this;
    }

    /** Returns false when the task was already complete. */
    public boolean finish(Exception exception) {
        List<TaskListener> toCall;
        synchronized (this) {
            if (complete) {
                return false;
            }
            complete = true;
            this.exception = exception;
            toCall = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (TaskListener listener : toCall) {
            listener.onComplete(this);
        }
        return true;
    }
}
