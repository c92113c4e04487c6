/*
 * Draws a plain pen stroke: one Paint, prepared by the base class's setUpPaint, draws the whole
 * path. Colour, alpha and width all read or write that Paint, so a change shows the next time the
 * path is drawn.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * The stylo: a plain round stroke in one paint.
 */
public final class PenBrush extends StrokeBrush {
    public final Paint paint = new Paint();

    public PenBrush(Context context) {
        setUpPaint(paint);
        // Converts 8 dp to pixels; for example, density 3 gives 24 px.
        setStrokeWidth(8f * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public final void draw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    @Override
    public final int getAlpha() {
        return paint.getAlpha();
    }

    @Override
    public final void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public final StyleType getType() {
        return StyleType.STYLO;
    }

    @Override
    public final int getColor() {
        return paint.getColor();
    }

    @Override
    public final void setColor(int color) {
        paint.setColor(color);
    }

    @Override
    public final void setStrokeWidth(float width) {
        // Both copies are kept in step: strokeWidth in the base class and the Paint used for
        // drawing.
        strokeWidth = width;
        paint.setStrokeWidth(width);
    }
}
