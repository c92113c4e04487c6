/*
 * Draws a filled rectangle framed by an inner shadow. draw fills the bounds, then strokes
 * shadowSize nested one-pixel rings whose alpha falls linearly inwards. The three public fields
 * are read on every draw, so changes show at the next invalidation.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Background of the editor: the bounds filled with fillPaint, framed by a band of shadowSize
 * pixels painted with shadowPaint that fades from the edge inwards.
 */
public final class ElevationShadowDrawable extends Drawable {
    public Paint fillPaint;
    public Paint shadowPaint;
    public int shadowSize;

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (fillPaint != null) {
            canvas.drawRect(bounds, fillPaint);
        }
        // With no shadow paint, or a size of zero or less, only the fill is drawn.
        if (shadowPaint == null || shadowSize <= 0) {
            return;
        }
        int baseAlpha = shadowPaint.getAlpha();
        // A copy, so changing its style, width and alpha leaves shadowPaint as it was.
        Paint band = new Paint(shadowPaint);
        band.setStyle(Paint.Style.STROKE);
        band.setStrokeWidth(1f);
        for (int i = 0; i < shadowSize; i++) {
            // Outermost ring fully shaded, the innermost almost clear.
            band.setAlpha(baseAlpha * (shadowSize - i) / shadowSize);
            // The half-pixel inset centres each one-pixel stroke on ring i's row of pixels.
            canvas.drawRect(bounds.left + i + 0.5f, bounds.top + i + 0.5f,
                    bounds.right - i - 0.5f, bounds.bottom - i - 0.5f, band);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        if (fillPaint != null) {
            fillPaint.setAlpha(alpha);
        }
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (fillPaint != null) {
            fillPaint.setColorFilter(colorFilter);
        }
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
