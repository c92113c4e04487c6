/*
 * View holder for the fancy text panel: it maps four views from the layout and binds no variables,
 * so its rebind hooks do nothing and it never has pending bindings.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * editor_fragment_tool_fancytext: [0] root, [1] previewContainer (holds StickerFragment), [2]
 * fontList, [3] addButton.
 */
public final class EditorFragmentToolFancytextBinding extends androidx.databinding.ViewDataBinding {
    public final FrameLayout previewContainer;
    public final RecyclerView fontList;
    public final Button addButton;

    public EditorFragmentToolFancytextBinding(View root) {
        super(0, root, null);
        // Four slots are mapped; index 0 is the root and is not kept in a field.
        Object[] views = androidx.databinding.ViewDataBinding.mapBindings(root, 4, null, null);
        previewContainer = (FrameLayout) views[1];
        fontList = (RecyclerView) views[2];
        addButton = (Button) views[3];
        // Tagging the root lets ViewDataBinding.getBinding return this object for the view.
        root.setTag(es.garterio.emojieditor.R.id.dataBinding, this);
    }

    @Override
    public final boolean hasPendingBindings() {
        return false;
    }

    @Override
    public final void invalidateAll() {
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
    }
}
