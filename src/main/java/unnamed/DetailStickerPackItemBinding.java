/*
 * Binds one sticker slot: the image URI, the checked state and the two click listeners reach the
 * cell and its children through the same dirty-bit scheme as the header, and each bit re-applies
 * only its own views.
 */
package unnamed;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import es.garterio.emojieditor.R;
import es.garterio.emojieditor.ui.common.CheckableSquareFrameLayout;

/**
 * Binding of layout detail_sticker_pack_item (one sticker slot): root cell (checked = selected),
 * 1 image, 2 empty-slot mark. Dirty bits: 1 stickerUri, 2 selected, 4 click, 8 long click.
 */
public final class DetailStickerPackItemBinding extends androidx.databinding.ViewDataBinding {
    public final CheckableSquareFrameLayout cell;
    public final SimpleDraweeView stickerImage;
    public final TextView emptySlot;
    public Uri stickerUri;
    public boolean selected;
    public View.OnClickListener clickListener;
    public View.OnLongClickListener longClickListener;
    /**
     * All bits are set until the constructor's invalidateAll narrows them to 15, so the first pass
     * binds everything.
     */
    public long dirtyFlags = -1L;

    public DetailStickerPackItemBinding(View view) {
        super(0, view, null);
        // Three slots: the root cell at 0, then the image and the empty-slot mark.
        Object[] views = androidx.databinding.ViewDataBinding.mapBindings(view, 3, null, null);
        this.cell = (CheckableSquareFrameLayout) views[0];
        // Clears the plain tag that mapBindings used to find the root; the binding itself is
        // stored under R.id.dataBinding instead.
        this.cell.setTag(null);
        this.stickerImage = (SimpleDraweeView) views[1];
        this.emptySlot = (TextView) views[2];
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public final void setStickerUri(Uri uri) {
        this.stickerUri = uri;
        markDirty(1L);
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
        markDirty(2L);
    }

    public final void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
        markDirty(4L);
    }

    public final void setLongClickListener(View.OnLongClickListener listener) {
        this.longClickListener = listener;
        markDirty(8L);
    }

    private void markDirty(long bit) {
        synchronized (this) {
            dirtyFlags |= bit;
        }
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
            dirtyFlags = 15L;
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
            // Takes a snapshot of the flags and clears them under the lock; setters running
            // meanwhile set fresh bits for the next pass.
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        if ((flags & 1L) != 0) {
            stickerImage.setImageURI(stickerUri);
            // A null URI marks an empty slot: the image is cleared and the mark shown. Any URI
            // hides the mark.
            emptySlot.setVisibility(stickerUri == null ? View.VISIBLE : View.GONE);
        }
        if ((flags & 2L) != 0) {
            // Selection is shown through the cell's checked state.
            cell.setChecked(selected);
        }
        if ((flags & 4L) != 0) {
            cell.setOnClickListener(clickListener);
        }
        if ((flags & 8L) != 0) {
            cell.setOnLongClickListener(longClickListener);
        }
    }
}
