/*
 * Callbacks from a StickerContainer to its owner. Click and long press pass the touched sticker
 * view, while remove and release carry no view.
 */
package unnamed;

import android.view.View;

/** Hears what the user does with the stickers of a StickerContainer. */
public interface StickerListener {
    void onStickerClicked(View sticker);

    void onStickerLongPressed(View sticker);

    /** A sticker is about to be removed after being dropped on the delete icon. */
    void beforeRemove();

    /** A drag ended away from the delete icon. */
    void onStickerReleased();
}
