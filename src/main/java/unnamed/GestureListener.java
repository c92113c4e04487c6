package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import es.garterio.emojieditor.editor.ui.common.StickerContainer;

/**
 * Taps on stickers: a single tap opens the sticker for editing, a long press locks it.
 * Both go to the container's listener.
 */
public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
    public final StickerContainer container;

    public GestureListener(StickerContainer container) {
        this.container = container;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        View sticker = container.findStickerAt(Math.round(e.getX()), Math.round(e.getY()));
        if (sticker != null && container.listener != null) {
            container.listener.onStickerClicked(sticker);
            return true;
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // Locked stickers are not found here; they are unlocked through their lock icon.
        View sticker = container.findStickerAt(Math.round(e.getX()), Math.round(e.getY()));
        if (sticker != null && container.listener != null) {
            container.listener.onStickerLongPressed(sticker);
        }
    }
}
