/*
 * Draws the stroke path twice, first with basePaint and then with overlayPaint, so the second pass
 * lies over the first. Colour is read from and written to basePaint alone, while setAlpha changes
 * both paints so the two passes fade together. setStrokeWidth keeps the shared strokeWidth, the
 * base width and blur, and the overlay width in step.
 */
package unnamed;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * The neon brush: a wide blurred stroke in the colour (basePaint) under a thin white core
 * (overlayPaint).
 */
public final class NeonBrush extends StrokeBrush {
    public final Paint basePaint = new Paint();
    public final Paint overlayPaint = new Paint();

    public NeonBrush(Context context) {
        setUpPaint(basePaint);
        setUpPaint(overlayPaint);
        // 8 dp: at density 2.0 this is 16 px, which gives an 8 px blur radius and a 5.33 px
        // overlay stroke.
        setStrokeWidth(8f * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public final void draw(Canvas canvas) {
        canvas.drawPath(path, basePaint);
        // The overlay is drawn second so it stays visible over the blurred base.
        canvas.drawPath(path, overlayPaint);
    }

    @Override
    public final int getAlpha() {
        return basePaint.getAlpha();
    }

    @Override
    public final void setAlpha(int alpha) {
        basePaint.setAlpha(alpha);
        overlayPaint.setAlpha(alpha);
    }

    @Override
    public final StyleType getType() {
        return StyleType.NEON;
    }

    @Override
    public final int getColor() {
        return basePaint.getColor();
    }

    @Override
    public final void setColor(int color) {
        basePaint.setColor(color);
    }

    @Override
    public final void setStrokeWidth(float width) {
        strokeWidth = width;
        basePaint.setStrokeWidth(width);
        // Only a positive width gets a blur, with a radius of half the width; zero or less removes
        // the mask filter.
        basePaint.setMaskFilter(width > 0 ? new BlurMaskFilter(width / 2f, BlurMaskFilter.Blur.NORMAL) : null);
        overlayPaint.setStrokeWidth(width / 3f);
    }
}
