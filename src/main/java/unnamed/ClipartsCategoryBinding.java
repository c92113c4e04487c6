/*
 * Binds a category thumbnail URI into the image view with dirty bits: setThumbnail marks bit 1,
 * invalidateAll sets bit 2, and executeBindings takes and clears the bits under the lock before
 * loading the image.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * cliparts_category: [0] root (selected state shows the category of the current page), [1] the
 * category's thumbnail.
 */
public final class ClipartsCategoryBinding extends androidx.databinding.ViewDataBinding {
    public final SimpleDraweeView imageView;
    public Uri thumbnail;
    public long dirtyFlags = -1L;

    public ClipartsCategoryBinding(View root) {
        // mapBindings collects two views: index 0 is the root and index 1 the thumbnail image.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(root, 2, null, null));
    }

    private ClipartsCategoryBinding(View root, Object[] views) {
        super(0, root, null);
        imageView = (SimpleDraweeView) views[1];
        root.setTag(es.garterio.emojieditor.R.id.dataBinding, this);
        invalidateAll();
    }

    public final void setThumbnail(Uri thumbnail) {
        this.thumbnail = thumbnail;
        synchronized (this) {
            dirtyFlags |= 1L;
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
            // Assigns rather than ors, dropping any other pending bit; the constructor's call
            // turns the starting -1 into 2.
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
        // Either bit loads the image: a setThumbnail alone gives 1, and 1 & 3 is nonzero.
        if ((flags & 3L) != 0) {
            ImageBindingAdapters.loadImage(imageView, thumbnail, null, null);
        }
    }
}
