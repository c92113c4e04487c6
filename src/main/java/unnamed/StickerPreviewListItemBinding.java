/*
 * Data binding for one preview image. setStickerUri stores the URI and marks bit 1, and
 * invalidateAll marks bit 2. executeBindings takes and clears the flags under the lock, then
 * pushes the URI into the image view when either bit was set. requestRebind schedules that pass,
 * so several sets before the next frame end in one image load.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;

import es.garterio.emojieditor.R;
import es.garterio.emojieditor.ui.common.SquareFrameLayout;

/**
 * Binding of layout sticker_preview_list_item: one sticker image of a pack row's preview strip.
 * Variable: stickerUri. Dirty bits: 1 stickerUri, 2 all.
 */
public final class StickerPreviewListItemBinding extends androidx.databinding.ViewDataBinding {

    public final SquareFrameLayout squareLayout;
    public final SimpleDraweeView image;

    public Uri stickerUri;
    public long dirtyFlags;

    public StickerPreviewListItemBinding(View root) {
        super(0, root, null);
        // mapBindings finds the layout's two bound views under root: index 0 is the square frame
        // and index 1 is the image.
        Object[] views = androidx.databinding.ViewDataBinding.mapBindings(root, 2, null, null);
        squareLayout = (SquareFrameLayout) views[0];
        squareLayout.setTag(null);
        image = (SimpleDraweeView) views[1];
        image.setTag(null);
        // Starting with every bit set keeps hasPendingBindings true until the first
        // executeBindings runs.
        dirtyFlags = -1L;
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public final void setStickerUri(Uri stickerUri) {
        this.stickerUri = stickerUri;
        synchronized (this) {
            dirtyFlags |= 1;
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
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            // Clearing inside the lock means a set that arrives during the bind marks fresh bits
            // for the next pass instead of being lost.
            dirtyFlags = 0;
        }
        if ((flags & (1 | 2)) != 0) {
            image.setImageURI(stickerUri);
        }
    }
}
