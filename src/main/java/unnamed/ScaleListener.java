/*
 * Gesture listener that multiplies the selected view's scale by each pinch step and clamps the
 * result between MIN_SCALE and MAX_SCALE.
 */
package unnamed;

import android.view.ScaleGestureDetector;
import android.view.View;

import es.garterio.emojieditor.editor.ui.common.StickerContainer;

/** Pinch scaling of the selected sticker; locked stickers and those that cannot scale stay as they are. */
public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public static final float MIN_SCALE = 0.1f;
    public static final float MAX_SCALE = 10f;

    public final StickerContainer container;

    public ScaleListener(StickerContainer container) {
        this.container = container;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        View sticker = container.selectedView;
        if (sticker == null) {
            // Returning true makes the detector restart its factor from this event, so each factor
            // is relative to the previous step.
            return true;
        }
        StickerLayoutParams params = (StickerLayoutParams) sticker.getLayoutParams();
        // The locked flag blocks scaling only on stickers that are lockable.
        if ((params.lockable && params.locked) || !params.canScale) {
            return true;
        }
        float factor = detector.getScaleFactor();
        // Example: a scale of 9 with a factor of 1.2 gives 10.8, which is clamped to 10; X and Y
        // are clamped separately.
        float scaleX = Math.max(MIN_SCALE, Math.min(MAX_SCALE, sticker.getScaleX() * factor));
        float scaleY = Math.max(MIN_SCALE, Math.min(MAX_SCALE, sticker.getScaleY() * factor));
        sticker.setScaleX(scaleX);
        sticker.setScaleY(scaleY);
        return true;
    }
}
