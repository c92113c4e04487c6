/*
 * Derives a pack's tray icon from its stickers. The pack directory is found from the identifier.
 * Then either the first packed sticker file goes to StickerFileHelper to build the tray, or, for a
 * pack with no stickers, both tray files are deleted and their names cleared. The pack object is
 * changed in place and is not saved here.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import es.garterio.emojieditor.model.StickerPack;

import java.io.File;
import java.util.List;

/** Keeps a pack's tray icon in step with its stickers: the tray is made from the first sticker. */
public final class StickerPackRepository {
    public final Context context;

    public StickerPackRepository(Context context) {
        this.context = context;
    }

    /**
     * Remakes the tray from the first sticker of the pack (changes the pack's tray fields). With no
     * sticker left, the tray files are deleted and the fields emptied.
     */
    public final void updateTrayImage(StickerPack pack) {
        List<String> stickers = pack.getPackedStickers();
        File packDir = StickerFileHelper.getPackDir(context, pack.identifier);
        // The empty case is handled first because get(0) below would throw on an empty list. The
        // fields are cleared only after the deletes, since deleteTray is passed the old names.
        if (stickers.isEmpty()) {
            StickerFileHelper.deleteTray(packDir, pack, pack.trayImageFile);
            StickerFileHelper.deleteTray(packDir, pack, pack.trayLargeImageFile);
            pack.trayImageFile = "";
            pack.trayLargeImageFile = "";
            return;
        }
        // Only the first sticker in packed order counts, so moving another sticker to the front
        // changes the tray the next time this runs.
        StickerFileHelper.createTrayImage(context, pack, Uri.fromFile(new File(packDir, stickers.get(0))));
    }
}
