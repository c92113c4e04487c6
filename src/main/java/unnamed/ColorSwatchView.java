/*
 * Draws one palette swatch as a circle in the fill paint; when selected the circle is smaller and
 * ringed by the stroke paint. Both paints are set from outside, and a null paint skips its part.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * One colour of the palette: a filled circle, outlined when selected.
 */
public final class ColorSwatchView extends View {
    public Paint fillPaint;
    public Paint strokePaint;
    public int color;

    public ColorSwatchView(Context context) {
        super(context);
        // 32 density-independent pixels for both sides, e.g. 64 px at density 2.
        int size = Math.round(32 * context.getResources().getDisplayMetrics().density);
        setLayoutParams(new android.view.ViewGroup.LayoutParams(size, size));
    }

    public final void setColor(int color) {
        this.color = color;
        invalidate();
    }

    @Override
    public final void setSelected(boolean selected) {
        super.setSelected(selected);
        invalidate();
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        // The radius is half the smaller side, so the circle fits even in a non-square view.
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        if (fillPaint != null) {
            fillPaint.setColor(color);
            // With a 64 px view the radius is 32, so the fill radius is 27.2 px unselected and
            // 22.4 px selected, which leaves room inside the ring at 32 minus the stroke width.
            canvas.drawCircle(cx, cy, radius * (isSelected() ? 0.7f : 0.85f), fillPaint);
        }
        if (isSelected() && strokePaint != null) {
            canvas.drawCircle(cx, cy, radius - strokePaint.getStrokeWidth(), strokePaint);
        }
    }
}
