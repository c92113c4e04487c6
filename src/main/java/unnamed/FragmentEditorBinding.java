package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.Toolbar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import es.garterio.emojieditor.R;

/**
 * Binding of layout fragment_detail (the pack screen): views 1 app bar, 2 toolbar, 3 sticker grid,
 * 4 add-to-WhatsApp button. Variable listener (dirty bit 1) is the add button's click listener.
 */
public final class FragmentEditorBinding extends androidx.databinding.ViewDataBinding {
    public final AppBarLayout appBarLayout;
    public final Toolbar toolbar;
    public final RecyclerView recyclerView;
    public final Button addButton;
    public View.OnClickListener listener;
    public long dirtyFlags = -1L;

    public FragmentEditorBinding(View view) {
        super(0, view, null);
        Object[] views = androidx.databinding.ViewDataBinding.mapBindings(view, 5, null, null);
        this.appBarLayout = (AppBarLayout) views[1];
        this.toolbar = (Toolbar) views[2];
        this.recyclerView = (RecyclerView) views[3];
        this.addButton = (Button) views[4];
        this.addButton.setTag(null);
        // The grid: the header row spans all columns (PackSpanSizeLookup), stickers one each.
        if (this.recyclerView.getLayoutManager() == null) {
            this.recyclerView.setLayoutManager(new GridLayoutManager(view.getContext(),
                    view.getResources().getInteger(R.integer.pack_columns)));
        }
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public final void setListener(View.OnClickListener listener) {
        this.listener = listener;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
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
            dirtyFlags = 2L;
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
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        if ((flags & 3L) != 0) {
            addButton.setOnClickListener(listener);
        }
    }
}
