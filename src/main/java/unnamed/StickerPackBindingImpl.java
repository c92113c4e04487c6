/*
 * Setters store the value, set a dirty bit under the lock, notify property observers and request a
 * rebind. executeBindings swaps out the bits and applies the listener or the enabled state when
 * its own bit or the all-bit 8 is set.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.Toolbar;

import androidx.recyclerview.widget.RecyclerView;

import es.garterio.emojieditor.R;

/**
 * Generated-style implementation for fragment_home. Dirty bits: 1 enabled, 4 clickListener,
 * 8 everything (invalidateAll).
 */
public final class StickerPackBindingImpl extends StickerPackBinding {

    public long dirtyFlags;

    public StickerPackBindingImpl(View root) {
        // Four slots are mapped: the root first, then toolbar, list and create button, matching
        // the views passed to super.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(root, 4, null, null));
    }

    private StickerPackBindingImpl(View root, Object[] views) {
        super(root, (Toolbar) views[1], (RecyclerView) views[2], (ImageButton) views[3]);
        dirtyFlags = -1L;
        ((View) views[0]).setTag(null);
        toolbar.setTag(null);
        list.setTag(null);
        createButton.setTag(null);
        // The root is tagged with this binding under R.id.dataBinding after the mapped views' own
        // tags were cleared.
        root.setTag(R.id.dataBinding, this);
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
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // Bit 8 is tested together with each variable's bit, so one invalidateAll rebinds both;
        // for example, flags of 1 update only the enabled state.
        if ((flags & (4 | 8)) != 0) {
            createButton.setOnClickListener(clickListener);
        }
        if ((flags & (1 | 8)) != 0) {
            createButton.setEnabled(enabled);
        }
    }
}
