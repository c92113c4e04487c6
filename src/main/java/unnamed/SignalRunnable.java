/*
 * Runnable that signals an ObservableValue according to its kind.
 */
package unnamed;

/**
 * Kind 0 sets the waiter to true, which lets MainActivity continue its start after the splash.
 */
public final class SignalRunnable implements Runnable {
    public final int kind;
    public final ObservableValue waiter;

    public SignalRunnable(int kind, ObservableValue waiter) {
        this.kind = kind;
        this.waiter = waiter;
    }

    @Override
    public final void run() {
        // For any other kind, run does nothing.
        if (kind == 0) {
            waiter.setValue(Boolean.TRUE);
        }
    }
}
