// Stand-in for androidx appcompat's ActionMode.Callback: builds, updates and answers the menu of an action mode.
package unnamed;

import android.view.MenuItem;

public interface ActionModeCallback {
    boolean onCreateMenu(SupportActionMode mode, ActionMenu menu);

    boolean onPrepareMenu(SupportActionMode mode, ActionMenu menu);

    boolean onMenuItemSelected(SupportActionMode mode, MenuItem item);

    void onDestroyMode(SupportActionMode mode);
}
