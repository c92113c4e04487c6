/*
 * Handles the result of filling or replacing a sticker slot. An error is logged and shown as a
 * toast, and nothing changes. Otherwise the tray is rebuilt when a sticker was replaced, the new
 * pack is posted to the view model, and the replaced file is cleaned up.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import es.garterio.emojieditor.R;

import es.garterio.emojieditor.model.StickerPack;

import java.io.IOException;

/**
 * A new sticker was made in slot `index` of `pack` (createStickerFromUri): publish the pack, which
 * saves it. If the slot held another sticker (`previous`), the tray is remade as a delete does, and
 * that file and its edition are removed.
 */
public final class StickerCreatedCallback implements ResultListener {
    public final EditPackFragment fragment;
    public final boolean isTemplate;
    public final String previous;
    public final Uri source;
    public final StickerPack pack;
    public final int index;

    public StickerCreatedCallback(EditPackFragment fragment, boolean isTemplate, String previous, Uri source,
            StickerPack pack, int index) {
        this.fragment = fragment;
        this.isTemplate = isTemplate;
        this.previous = previous;
        this.source = source;
        this.pack = pack;
        this.index = index;
    }

    @Override
    public final void onResult(Object value, Object error) {
        // error is cast to Throwable for the log, so the caller must pass one whenever it is
        // non-null.
        if (error != null) {
            Log.w("EditPackFragment", "Sticker not created from " + source, (Throwable) error);
            Toast.makeText(fragment.requireContext(), R.string.sticker_error, Toast.LENGTH_LONG).show();
            return;
        }
        StickerPack created = (StickerPack) value;
        if (!TextUtils.isEmpty(previous)) {
            // The replaced sticker may have been the first one, which the tray is made from.
            fragment.packRepository.updateTrayImage(created);
        }
        fragment.packViewModel.pack.setValue(created);
        // The old file is removed only when no slot of the new pack still names it; if the same
        // name sits in another slot, the file stays.
        if (!TextUtils.isEmpty(previous) && !created.stickers.contains(previous)) {
            // If deleteSticker throws, deleteEdition is skipped and the edition stays; either
            // failure is only logged, and the pack has already been posted.
            try {
                StickerFileHelper.deleteSticker(fragment.requireContext(), created.identifier, previous);
                fragment.editionStorage.deleteEdition(previous);
            } catch (IOException e) {
                Log.w("EditPackFragment", "Cannot delete " + previous, e);
            }
        }
    }
}
