/*
 * Copies four variables into the header views. Each setter records a dirty bit and asks for a
 * rebind, and executeBindings later updates only the views whose bits were set. The flag word is
 * read and cleared under the lock, so a setter called during a pass marks work for the next pass
 * instead of being lost.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import es.garterio.emojieditor.R;
import es.garterio.emojieditor.model.StickerPack;
import es.garterio.emojieditor.ui.common.ProgressBar;

/**
 * Binding of layout detail_sticker_pack_header (first row of the pack grid): views 1 tray, 2 details
 * area, 3 name, 4 author, 5 busy ring, 6 add button. Dirty bits: 1 pack, 2 busy, 4 addListener,
 * 8 detailsListener.
 */
public final class DetailStickerPackHeaderBinding extends androidx.databinding.ViewDataBinding {
    public final SimpleDraweeView trayImage;
    public final LinearLayout details;
    public final TextView packName;
    public final TextView packAuthor;
    public final ProgressBar busyView;
    public final Button addSticker;
    public StickerPack pack;
    public Boolean busy;
    public View.OnClickListener addListener;
    public View.OnClickListener detailsListener;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to the four real bits
     * (15 = 1|2|4|8).
     */
    public long dirtyFlags = -1L;

    public DetailStickerPackHeaderBinding(View view) {
        super(0, view, null);
        // Seven slots: index 0 is the root, and 1 to 6 are the tagged views listed above.
        Object[] views = androidx.databinding.ViewDataBinding.mapBindings(view, 7, null, null);
        this.trayImage = (SimpleDraweeView) views[1];
        this.details = (LinearLayout) views[2];
        this.packName = (TextView) views[3];
        this.packAuthor = (TextView) views[4];
        this.busyView = (ProgressBar) views[5];
        this.addSticker = (Button) views[6];
        // Lets the data binding library find this binding again from the root view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public final void setPack(StickerPack pack) {
        this.pack = pack;
        markDirty(1L);
    }

    public final void setBusy(Boolean busy) {
        this.busy = busy;
        markDirty(2L);
    }

    public final void setAddListener(View.OnClickListener listener) {
        this.addListener = listener;
        markDirty(4L);
    }

    public final void setDetailsListener(View.OnClickListener listener) {
        this.detailsListener = listener;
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
        // No observable fields are bound, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        StickerPack pack = this.pack;
        // Name, author and tray all come from the pack, and a null pack clears them.
        if ((flags & 1L) != 0) {
            packName.setText(pack != null ? pack.name : null);
            packAuthor.setText(pack != null ? pack.publisher : null);
            trayImage.setImageURI(pack != null ? pack.getBestTrayIconUri() : null);
        }
        if ((flags & 2L) != 0) {
            // safeUnbox turns a null busy into false, so the ring is hidden and the button enabled
            // until busy is first set.
            boolean isBusy = androidx.databinding.ViewDataBinding.safeUnbox(busy);
            busyView.setVisibility(isBusy ? View.VISIBLE : View.GONE);
            // The add button is disabled exactly while the ring is visible.
            addSticker.setEnabled(!isBusy);
        }
        if ((flags & 4L) != 0) {
            addSticker.setOnClickListener(addListener);
        }
        if ((flags & 8L) != 0) {
            details.setOnClickListener(detailsListener);
        }
    }
}
