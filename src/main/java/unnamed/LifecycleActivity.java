/*
 * An Activity base that offers key events to the decor view first and then to
 * KeyEventDispatchHelper's component dispatch. It exposes the framework dispatch for that helper
 * and marks its LifecycleRegistry CREATED before state is saved.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.lifecycle.LifecycleRegistry;

public abstract class LifecycleActivity extends Activity implements KeyEventComponent, LifecycleOwner {
    public LifecycleRegistry lifecycleRegistry;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        View decorView = getWindow().getDecorView();
        // The components step runs only when the decor view is absent or declines the event. This
        // activity is passed in as the component whose superDispatchKeyEvent reaches the
        // framework.
        return (decorView == null || !KeyEventDispatchHelper.dispatchToDecorView(decorView, event)) ? KeyEventDispatchHelper.dispatchToComponents(this, decorView, this, event) : true;
    }

    @Override
    public final boolean superDispatchKeyEvent(KeyEvent event) {
        // Gives the helper the framework dispatch without re-entering the override above.
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final boolean dispatchKeyShortcutEvent(KeyEvent event) {
        View decorView = getWindow().getDecorView();
        // Shortcut events skip the components step and go straight to the framework.
        if (decorView == null || !KeyEventDispatchHelper.dispatchToDecorView(decorView, event)) {
            return super.dispatchKeyShortcutEvent(event);
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int flags = RuntimeFlags.DEFAULT_FLAGS;
        ViewTreeInitializer.initialize(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        LifecycleState state = LifecycleState.CREATED;
        LifecycleRegistry lifecycleRegistry = this.lifecycleRegistry;
        // lifecycleRegistry is not assigned in this class, so it must be non-null by the time
        // state is saved.
        lifecycleRegistry.enforceMainThreadIfNeeded("markState");
        lifecycleRegistry.setCurrentState(state);
        super.onSaveInstanceState(outState);
    }
}
