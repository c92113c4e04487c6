/*
 * The concrete binding: it maps three views from the inflated root and registers itself as the
 * root's tag, so ViewDataBinding.getBinding can find it. Pending work is tracked in dirtyFlags.
 * Because no view depends on a variable, executeBindings only clears the flags.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

/**
 * editor_fragment_tool_cliparts: [0] root, [1] importantPathList, [2] picturePager. The view model
 * feeds the panel through PictureSelectionFragment's observer, so binding it sets no view.
 */
public final class PictureSelectionBindingImpl extends PictureSelectionBinding {
    /**
     * Any nonzero value means bindings are pending; starting with all bits set makes the first
     * check report pending work.
     */
    public long dirtyFlags = -1L;

    public PictureSelectionBindingImpl(View root) {
        // 3 is the size of the mapped view array, indexed 0 to 2 as the class comment lists.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(root, 3, null, null));
    }

    private PictureSelectionBindingImpl(View root, Object[] views) {
        super(root, (RecyclerView) views[1], (ViewPager) views[2]);
        root.setTag(es.garterio.emojieditor.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value here makes hasPendingBindings report true until the next
            // executeBindings.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is bound, so no change ever asks for a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
