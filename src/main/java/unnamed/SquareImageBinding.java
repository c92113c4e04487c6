/*
 * Generated data binding for a square frame that wraps one image view. Setters store a value, mark
 * a dirty bit, notify observers and request a rebind. executeBindings later applies only the parts
 * whose bits were dirty. Bit 2 covers the click listener, bits 1 and 8 cover placeholder and
 * badge, and bit 16 means everything.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import es.garterio.emojieditor.R;

import com.facebook.drawee.view.SimpleDraweeView;

import es.garterio.emojieditor.R;
import es.garterio.emojieditor.ui.common.SquareFrameLayout;

public final class SquareImageBinding extends SquareImageBindingBase {

    public final SquareFrameLayout squareLayout;
    public final SimpleDraweeView imageView;

    public long dirtyFlags;

    public SquareImageBinding(View view) {
        super(0, view, null);
        // mapBindings finds two views in the layout. Index 0 is the root square frame and index 1
        // is the image.
        Object[] os = androidx.databinding.ViewDataBinding.mapBindings(view, 2, null, null);
        squareLayout = (SquareFrameLayout) os[0];
        // Tags are cleared after mapping, and the binding is then stored under R.id.dataBinding on
        // the root view.
        squareLayout.setTag(null);
        imageView = (SimpleDraweeView) os[1];
        imageView.setTag(null);

        // All bits start set. invalidateAll then narrows the flags to 16, which still triggers
        // every update path.
        dirtyFlags = -1L;
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            } else return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The flags are overwritten, not ORed, because 16 alone selects both the click and the
            // image paths.
            dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This binding observes no observable fields, so field changes never cause a rebind.
        return false;
    }

    @Override
    public final void setOnClickListener(View.OnClickListener onClickListener) {
        clickListener = onClickListener;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public final void setBadge(Integer badge) {
        this.badge = badge;
        synchronized (this) {
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    public final void setPlaceholder(Integer placeholder) {
        this.placeholder = placeholder;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(19);
        requestRebind();
    }


    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Flags are copied and cleared under the lock. A setter that runs during the rebind
            // sets fresh bits for the next pass instead of being lost.
            flags = dirtyFlags;
            dirtyFlags = 0;
        }

        Integer placeholder = this.placeholder;
        View.OnClickListener onClickListener = clickListener;
        Uri imageUri = this.imageUri;
        Integer badge = this.badge;

        // 0x1d is 1|4|8|16, so placeholder, badge, bit 4 or a full invalidate all reload the
        // image.
        long dataBindingFlags = flags & 0x1d;
        // 0x12 is 2|16, so only a new click listener or a full invalidate reassigns the listener.
        if ((flags & 0x12) != 0) {
            squareLayout.setOnClickListener(onClickListener);
        }
        if (dataBindingFlags != 0) {
            // All four image inputs are passed together, so any change to one reloads the image
            // with the current values of the others.
            ImageBindingAdapters.loadImage(imageView, imageUri, placeholder, badge);
        }
    }
}
