/*
 * Binding for one pack row, built over five mapped views: root, name, publisher, add button and
 * preview list. setPack and setAddListener record a dirty bit under the lock and request a rebind.
 * executeBindings clears the bits atomically and updates only the views tied to the bits it took.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import es.garterio.emojieditor.R;
import es.garterio.emojieditor.model.StickerPack;
import es.garterio.emojieditor.ui.common.NoTouchableRecyclerView;

/**
 * Binding of layout sticker_pack_list_item: pack name, publisher, the add button and the strip of
 * sticker previews. Variables: pack, addListener. Dirty bits: 1 pack, 2 addListener, 4 all.
 */
public final class StickerPackListItemBinding extends androidx.databinding.ViewDataBinding {

    public final TextView name;
    public final TextView publisher;
    public final ImageButton addButton;
    public final NoTouchableRecyclerView previewList;

    public StickerPack pack;
    public View.OnClickListener addListener;
    public long dirtyFlags;

    public StickerPackListItemBinding(View root) {
        super(0, root, null);
        Object[] views = androidx.databinding.ViewDataBinding.mapBindings(root, 5, null, null);
        ((View) views[0]).setTag(null);
        name = (TextView) views[1];
        name.setTag(null);
        publisher = (TextView) views[2];
        publisher.setTag(null);
        addButton = (ImageButton) views[3];
        addButton.setTag(null);
        previewList = (NoTouchableRecyclerView) views[4];
        previewList.setTag(null);
        // invalidateAll replaces this -1 right after, so the first pass binds both variables
        // through bit 4.
        dirtyFlags = -1L;
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Changing the pack marks only bit 1; the preview strip is not touched here and is filled by
     * the adapter.
     */
    public final void setPack(StickerPack pack) {
        this.pack = pack;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        requestRebind();
    }

    public final void setAddListener(View.OnClickListener addListener) {
        this.addListener = addListener;
        synchronized (this) {
            dirtyFlags |= 2;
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
            dirtyFlags = 4;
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
        // A null pack blanks both texts and hides the add button. Flags of 2 from setAddListener
        // alone rebind only the listener and leave the texts as they are.
        if ((flags & (1 | 4)) != 0) {
            name.setText(pack != null ? pack.name : null);
            publisher.setText(pack != null ? pack.publisher : null);
            // Packs already in WhatsApp offer no add button.
            addButton.setVisibility(pack != null && !pack.addedToWhatsApp ? View.VISIBLE : View.GONE);
        }
        if ((flags & (2 | 4)) != 0) {
            // A null listener leaves the add button with no click handler.
            addButton.setOnClickListener(addListener);
        }
    }
}
