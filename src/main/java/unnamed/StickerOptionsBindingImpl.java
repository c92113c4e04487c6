/*
 * Each setter stores its variable, ORs its bit into dirtyFlags under the object's lock and asks
 * for a rebind. executeBindings takes and clears the flags in one locked step, then updates only
 * the views whose bits were set, so setting one listener does not reload the sticker image.
 */
package unnamed;

import android.net.Uri;
import android.view.View;
import android.widget.Button;

import com.facebook.drawee.view.SimpleDraweeView;

import es.garterio.emojieditor.R;

/**
 * Views: 1 sticker image, 2 share, 3 save, 4 edit (Edit with an edition, else Duplicate), 5 delete. Dirty bits: 1 stickerUri,
 * 2 editable, 4 share, 8 save, 0x10 edit, 0x20 dismiss, 0x40 delete. The layout has no close
 * button: dismissListener is kept but bound to no view (the dialog closes on back or outside touch).
 */
public final class StickerOptionsBindingImpl extends StickerOptionsBinding {
    public final SimpleDraweeView stickerImage;
    public final Button shareButton;
    public final Button saveButton;
    public final Button editButton;
    public final Button deleteButton;
    public long dirtyFlags = -1L;

    public StickerOptionsBindingImpl(View view) {
        super(view);
        // Slot 0 of the six mapped views is the root, which is not kept as a field.
        Object[] views = androidx.databinding.ViewDataBinding.mapBindings(view, 6, null, null);
        this.stickerImage = (SimpleDraweeView) views[1];
        this.shareButton = (Button) views[2];
        this.saveButton = (Button) views[3];
        this.editButton = (Button) views[4];
        this.deleteButton = (Button) views[5];
        view.setTag(R.id.dataBinding, this);
        // invalidateAll replaces the initial -1 with the seven known bits, so the first
        // executeBindings applies every variable, null ones included.
        invalidateAll();
    }

    @Override
    public final void setStickerUri(Uri uri) {
        this.stickerUri = uri;
        markDirty(1L);
    }

    @Override
    public final void setEditable(boolean editable) {
        this.editable = editable;
        markDirty(2L);
    }

    @Override
    public final void setShareListener(View.OnClickListener listener) {
        this.shareListener = listener;
        markDirty(4L);
    }

    @Override
    public final void setSaveListener(View.OnClickListener listener) {
        this.saveListener = listener;
        markDirty(8L);
    }

    @Override
    public final void setEditListener(View.OnClickListener listener) {
        this.editListener = listener;
        markDirty(0x10L);
    }

    @Override
    public final void setDeleteListener(View.OnClickListener listener) {
        this.deleteListener = listener;
        markDirty(0x40L);
    }

    /**
     * Bits build up until the next executeBindings; if a variable is set twice before then, only
     * the last value is bound.
     */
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
            dirtyFlags = 0x7fL;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No variable is an observable object, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Copying and zeroing under the lock means a setter that races with binding either
            // lands in this pass's flags or sets a bit for the next pass.
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        if ((flags & 1L) != 0) {
            stickerImage.setImageURI(stickerUri);
        }
        if ((flags & 2L) != 0) {
            // With editable false the same button reads Duplicate, but its click still goes to
            // editListener, so that listener must handle both cases.
            editButton.setText(editable ? R.string.action_edit : R.string.action_duplicate);
        }
        if ((flags & 4L) != 0) {
            shareButton.setOnClickListener(shareListener);
        }
        if ((flags & 8L) != 0) {
            saveButton.setOnClickListener(saveListener);
        }
        if ((flags & 0x10L) != 0) {
            editButton.setOnClickListener(editListener);
        }
        if ((flags & 0x40L) != 0) {
            deleteButton.setOnClickListener(deleteListener);
        }
    }
}
