// Stand-in for the data binding generated OnLongClickListener: holds the binding that owns it. ColorStyleBinding has no long-click callback, so the long click is not consumed.
package unnamed;

import android.view.View;

public final class LongClickHandler implements View.OnLongClickListener {

    public final BindingCallback owner;

    public LongClickHandler(BindingCallback owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View view) {
        return false;
    }
}
