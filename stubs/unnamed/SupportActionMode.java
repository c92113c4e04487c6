// Stand-in for androidx appcompat's ActionMode: a contextual mode with its own menu that the user or the code
// finishes.
package unnamed;

import android.view.MenuInflater;

public abstract class SupportActionMode {
    public abstract void finish();

    public abstract MenuInflater getMenuInflater();

    public abstract void setTitle(CharSequence title);

    public abstract void invalidate();
}
