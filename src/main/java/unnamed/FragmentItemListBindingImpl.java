package unnamed;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

/**
 * editor_fragment_tool_color: [0] root, [1] recyclerView, [2] resetButton (sets the view model's
 * dataEvent). Dirty bit 16 = viewModel.
 */
public final class FragmentItemListBindingImpl extends FragmentItemListBinding {
    public long mDirtyFlags = -1L;

    public FragmentItemListBindingImpl(View root) {
        this(root, androidx.databinding.ViewDataBinding.mapBindings(root, 3, null, null));
    }

    private FragmentItemListBindingImpl(View root, Object[] views) {
        super(root, (RecyclerView) views[1], (Button) views[2]);
        root.setTag(es.garterio.emojieditor.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final ItemListViewModel viewModel = mViewModel;
        if ((flags & 48L) != 0) {
            resetButton.setOnClickListener(viewModel == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewModel.dataEvent.setValue(Boolean.TRUE);
                }
            });
        }
    }
}
