/*
 * Maps the message view of the progress dialog. One dirty bit exists but no variable, so each
 * binding pass only clears that bit and never sets the message text.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

/** Binding of dialog_editor_progress: a spinner and the message (index 1). */
public class DialogEditorProgressBinding extends androidx.databinding.ViewDataBinding {
    public final TextView message;
    public long dirtyFlags = -1L;

    public DialogEditorProgressBinding(View root) {
        super(0, root, null);
        Object[] views = androidx.databinding.ViewDataBinding.mapBindings(root, 2, null, null);
        message = (TextView) views[1];
        // Clears the layout tag that mapBindings used to locate the message view.
        message.setTag(null);
        root.setTag(es.garterio.emojieditor.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is all a pass does; after it, hasPendingBindings reports false.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
