/*
 * Minimal data binding for a page that holds a single RecyclerView; it binds no variables, so
 * every rebind hook does nothing and it never reports pending work.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * editor_fragment_tool_cliparts_page_thumbnail: one pager page, [0] the grid of a category's
 * pictures.
 */
public final class EditorFragmentToolClipartsPageThumbnailBinding extends androidx.databinding.ViewDataBinding {
    public final RecyclerView recyclerView;

    public EditorFragmentToolClipartsPageThumbnailBinding(View root) {
        super(0, root, null);
        // One view is mapped, and the grid sits at index 0.
        Object[] views = androidx.databinding.ViewDataBinding.mapBindings(root, 1, null, null);
        recyclerView = (RecyclerView) views[0];
        // The tag lets ViewDataBinding.getBinding find this object from the root view.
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
