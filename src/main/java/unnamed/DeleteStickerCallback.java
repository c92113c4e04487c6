/*
 * Runs once the edition removal reports back. It updates the pack only if the fragment is attached
 * and the slot was not changed in the meantime, and it deletes the file only after the updated
 * pack is published.
 */
package unnamed;

import android.util.Log;

import es.garterio.emojieditor.model.StickerPack;

import java.io.IOException;

/**
 * The sticker's edition is gone (EditionStorage.removeSticker): empty its slot `index` if it
 * still holds `sticker`, remake the tray, publish the pack (which saves it), delete the file and
 * close the progress dialog.
 */
public final class DeleteStickerCallback implements Observer {
    public final EditPackFragment editor;
    public final ProgressDialog progress;
    public final String sticker;
    public final int index;

    public DeleteStickerCallback(EditPackFragment editor, ProgressDialog progress, String sticker, int index) {
        this.editor = editor;
        this.progress = progress;
        this.sticker = sticker;
        this.index = index;
    }

    @Override
    public final void onChanged(Object value) {
        // Closes the dialog first, so it also goes away on every early return below.
        progress.dismiss();
        StickerPack current = editor.getCurrentPack();
        if (current == null || editor.getContext() == null || !sticker.equals(current.getSticker(index))) {
            return;
        }
        // Works on a copy because the current pack may be the value the screen is showing; the
        // empty name marks the slot as free for CreateStickerTask.
        StickerPack pack = (StickerPack) CopyUtils.copy(current);
        pack.stickers.set(index, "");
        if (EditPackFragment.hasTrayImage(pack)) {
            editor.packRepository.updateTrayImage(pack);
        }
        editor.packViewModel.pack.setValue(pack);
        try {
            StickerFileHelper.deleteSticker(editor.requireContext(), pack.identifier, sticker);
        } catch (IOException e) {
            Log.w("EditPackFragment", "Cannot delete " + sticker, e);
        }
    }
}
