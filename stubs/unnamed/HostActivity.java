// Stand-in for androidx fragment's FragmentActivity (with ComponentActivity's parts): an activity with a lifecycle,
// a view model store kept across recreation, a back-press dispatcher and a fragment manager whose fragments follow
// the activity's lifecycle, get their activity results and permission results, and are saved and re-created with it.
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import java.util.HashMap;

public class HostActivity extends Activity implements LifecycleSource, ViewModelStoreOwner {
    static final String FRAGMENTS_KEY = "unnamed:fragments";
    private static final String REQUESTS_KEY = "unnamed:requests";

    public final FragmentHostController fragmentHost = new FragmentHostController(this);
    public final LifecycleRegistry activityLifecycle = new LifecycleRegistry(this);
    private final BackPressedDispatcher backPressedDispatcher = new BackPressedDispatcher();
    private ViewModelStore viewModelStore;
    private HashMap<Integer, String> requests = new HashMap<>();
    private int nextRequestIndex = 1;
    private boolean viewCreatedDispatched;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            Bundle saved = savedInstanceState.getBundle(REQUESTS_KEY);
            if (saved != null) {
                for (String key : saved.keySet()) {
                    int code = Integer.parseInt(key);
                    requests.put(code, saved.getString(key));
                    nextRequestIndex = Math.max(nextRequestIndex, (code >>> 16) + 1);
                }
            }
            fragmentHost.manager.restoreState(savedInstanceState.getBundle(FRAGMENTS_KEY));
        }
        activityLifecycle.handleEvent(LifecycleEvent.ON_CREATE);
        fragmentHost.manager.dispatchState(FragmentRegistry.CREATED);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!viewCreatedDispatched) {
            viewCreatedDispatched = true;
            fragmentHost.manager.dispatchState(FragmentRegistry.ACTIVITY_CREATED);
        }
        fragmentHost.manager.executePending(true);
        activityLifecycle.handleEvent(LifecycleEvent.ON_START);
        fragmentHost.manager.dispatchState(FragmentRegistry.STARTED);
    }

    @Override
    public void onResume() {
        super.onResume();
        activityLifecycle.handleEvent(LifecycleEvent.ON_RESUME);
        fragmentHost.manager.executePending(true);
        fragmentHost.manager.dispatchState(FragmentRegistry.RESUMED);
    }

    @Override
    public void onPause() {
        fragmentHost.manager.dispatchState(FragmentRegistry.STARTED);
        activityLifecycle.handleEvent(LifecycleEvent.ON_PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        fragmentHost.manager.dispatchState(FragmentRegistry.ACTIVITY_CREATED);
        activityLifecycle.handleEvent(LifecycleEvent.ON_STOP);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        fragmentHost.manager.dispatchState(FragmentRegistry.INITIALIZING);
        activityLifecycle.handleEvent(LifecycleEvent.ON_DESTROY);
        if (viewModelStore != null && !isChangingConfigurations()) {
            viewModelStore.clear();
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle(FRAGMENTS_KEY, fragmentHost.manager.saveState());
        Bundle saved = new Bundle();
        for (HashMap.Entry<Integer, String> entry : requests.entrySet()) {
            saved.putString(String.valueOf(entry.getKey()), entry.getValue());
        }
        outState.putBundle(REQUESTS_KEY, saved);
    }

    @Override
    public Object onRetainNonConfigurationInstance() {
        // ComponentActivity makes this method final and wraps the store with its other retained
        // data; here it can be overridden and returns the bare store, which getViewModelStore
        // reads back.
        return viewModelStore;
    }

    @Override
    public LifecycleRegistry getLifecycleRegistry() {
        return activityLifecycle;
    }

    @Override
    public ViewModelStore getViewModelStore() {
        // ComponentActivity throws IllegalStateException when asked for the store before the
        // activity is attached to its Application; this stub has no such check and makes a store
        // at any time.
        if (viewModelStore == null) {
            Object retained = getLastNonConfigurationInstance();
            viewModelStore = retained instanceof ViewModelStore ? (ViewModelStore) retained : new ViewModelStore();
        }
        return viewModelStore;
    }

    public final BackPressedDispatcher getOnBackPressedDispatcher() {
        return backPressedDispatcher;
    }

    @Override
    public void onBackPressed() {
        if (!backPressedDispatcher.onBackPressed()) {
            super.onBackPressed();
        }
    }

    // ---- results for fragments ----

    private int register(Fragment fragment, int requestCode) {
        if ((requestCode & 0xffff0000) != 0) {
            throw new IllegalArgumentException("Can only use lower 16 bits for requestCode");
        }
        // FragmentActivity throws IllegalStateException once too many fragment requests are
        // pending; here nextRequestIndex only grows and has no cap.
        int code = (nextRequestIndex++ << 16) | requestCode;
        requests.put(code, fragment.who);
        return code;
    }

    private Fragment takeRequest(int code) {
        String who = requests.remove(code);
        return who == null ? null : fragmentHost.manager.findByWho(who);
    }

    final void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        if (requestCode == -1) {
            startActivityForResult(intent, -1);
            return;
        }
        int code = register(fragment, requestCode);
        try {
            startActivityForResult(intent, code);
        } catch (RuntimeException e) {
            requests.remove(code);
            throw e;
        }
    }

    final void requestPermissionsFromFragment(Fragment fragment, String[] permissions, int requestCode) {
        requestPermissions(permissions, register(fragment, requestCode));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if ((requestCode >>> 16) != 0) {
            Fragment fragment = takeRequest(requestCode);
            // FragmentActivity logs a warning when no fragment matches the saved who; here the
            // result is dropped without a word.
            if (fragment != null) {
                fragment.onActivityResult(requestCode & 0xffff, resultCode, data);
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if ((requestCode >>> 16) != 0) {
            Fragment fragment = takeRequest(requestCode);
            if (fragment != null) {
                fragment.onRequestPermissionsResult(requestCode & 0xffff, permissions, grantResults);
            }
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    // ---- action mode ----

    /** Starts a platform action mode driven by callback; null when the platform gives none. */
    public ActionModeWrapper startSupportActionMode(final ActionModeCallback callback) {
        final ActionModeWrapper[] holder = new ActionModeWrapper[1];
        ActionMode mode = startActionMode(new ActionMode.Callback() {
            private ActionModeWrapper wrap(ActionMode mode) {
                if (holder[0] == null || holder[0].mode != mode) {
                    holder[0] = new ActionModeWrapper(HostActivity.this, mode);
                }
                return holder[0];
            }

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return callback.onCreateMenu(wrap(mode), new ActionMenu(menu));
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return callback.onPrepareMenu(wrap(mode), new ActionMenu(menu));
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return callback.onMenuItemSelected(wrap(mode), item);
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                callback.onDestroyMode(wrap(mode));
            }
        });
        if (mode == null) {
            return null;
        }
        if (holder[0] == null || holder[0].mode != mode) {
            holder[0] = new ActionModeWrapper(this, mode);
        }
        return holder[0];
    }
}
