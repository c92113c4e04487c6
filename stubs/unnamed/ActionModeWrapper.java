// Stand-in for androidx appcompat's ActionModeWrapper: the app's action mode on top of a platform ActionMode.
package unnamed;

import android.app.Activity;
import android.view.ActionMode;
import android.view.MenuInflater;

public final class ActionModeWrapper extends SupportActionMode {
    public final Activity activity;
    public final ActionMode mode;
    private boolean finished;

    public ActionModeWrapper(Activity activity, ActionMode mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void finish() {
        if (finished) {
            return;
        }
        finished = true;
        mode.finish();
    }

    @Override
    public MenuInflater getMenuInflater() {
        MenuInflater inflater = mode.getMenuInflater();
        return inflater != null ? inflater : activity.getMenuInflater();
    }

    @Override
    public void setTitle(CharSequence title) {
        mode.setTitle(title);
    }

    @Override
    public void invalidate() {
        mode.invalidate();
    }
}
