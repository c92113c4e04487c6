// Stand-in for androidx appcompat's ActionMode.Callback: builds, updates and answers the menu of an action mode.
package unnamed;

import android.view.MenuItem;

public interface ActionModeCallback {
    boolean onCreateMenu(Completable mode, ActionMenu menu);

    boolean onPrepareMenu(Completable mode, ActionMenu menu);

    boolean onMenuItemSelected(Completable mode, MenuItem item);

    void onDestroyMode(Completable mode);
}
