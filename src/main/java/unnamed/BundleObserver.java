/*
 * Watches a boolean value and, for kind 0, asks MainActivity to restore its fragments from the
 * saved Bundle each time the value is true.
 */
package unnamed;

import android.os.Bundle;

import es.garterio.emojieditor.MainActivity;

/**
 * Kind 0: once the splash waiter turns true, MainActivity restores its fragments with the saved
 * state it was created with.
 */
public final class BundleObserver implements Observer {
    public final Object target;
    public final int kind;
    public final Bundle state;

    public BundleObserver(Object target, int kind, Bundle state) {
        this.target = target;
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final void onChanged(Object value) {
        // Null, false and any other kind do nothing.
        if (kind == 0 && Boolean.TRUE.equals(value)) {
            ((MainActivity) target).restoreFragments(state);
        }
    }
}
