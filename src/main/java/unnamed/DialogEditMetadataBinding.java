/*
 * Only maps the name and author fields. With no variables, a rebind has nothing to do and no
 * binding is ever pending.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import es.garterio.emojieditor.R;

/**
 * Binding of layout dialog_edit_metadata (PackDetailsDialog): 1 pack name, 2 author. No variables.
 */
public final class DialogEditMetadataBinding extends androidx.databinding.ViewDataBinding {
    public final EditText name;
    public final EditText author;

    public DialogEditMetadataBinding(View view) {
        super(0, view, null);
        // Three slots: the root at 0, then name and author.
        Object[] views = androidx.databinding.ViewDataBinding.mapBindings(view, 3, null, null);
        this.name = (EditText) views[1];
        this.author = (EditText) views[2];
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        return false;
    }

    @Override
    public final void invalidateAll() {
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Empty because the layout has no expressions; the fields' text is never touched here.
     */
    @Override
    public final void executeBindings() {
    }
}
