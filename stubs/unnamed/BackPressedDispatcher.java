// Stand-in for androidx activity's OnBackPressedDispatcher: the last added enabled callback whose owner is at
// least STARTED handles a back press.
package unnamed;

import java.util.ArrayList;

public final class BackPressedDispatcher {
    private final ArrayList<OnBackPressedCallback> callbacks = new ArrayList<>();

    public void addCallback(LifecycleSource owner, final OnBackPressedCallback callback) {
        final LifecycleRegistry registry = owner.getLifecycleRegistry();
        if (registry.state == LifecycleState.DESTROYED) {
            return;
        }
        EventObserver binding = new EventObserver() {
            @Override
            public void onEvent(LifecycleSource source, LifecycleEvent event) {
                if (event == LifecycleEvent.ON_START) {
                    callbacks.add(callback);
                } else if (event == LifecycleEvent.ON_STOP) {
                    callbacks.remove(callback);
                } else if (event == LifecycleEvent.ON_DESTROY) {
                    callbacks.remove(callback);
                    registry.removeObserver(this);
                }
            }
        };
        final EventObserver observer = binding;
        callback.addCancellable(new Runnable() {
            @Override
            public void run() {
                registry.removeObserver(observer);
                callbacks.remove(callback);
                callback.removeCancellable(this);
            }
        });
        registry.addObserver(binding);
    }

    /** Hands the back press to the last enabled callback; false when there is none. */
    public boolean onBackPressed() {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            OnBackPressedCallback callback = callbacks.get(i);
            if (callback.isEnabled()) {
                callback.handleOnBackPressed();
                return true;
            }
        }
        // With no enabled callback this only returns false, whereas androidx runs the fallback
        // Runnable given to the dispatcher.
        return false;
    }
}
