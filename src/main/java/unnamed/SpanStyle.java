/*
 * Paints one rounded box behind each laid-out line of text, since the framework calls
 * drawBackground once per line. The line's text is measured, and a box of that width plus
 * paddingFill on each side is centred between left and right and spans top to bottom. The shared
 * path is then rebuilt and drawn twice, outline first. bounds, path and both paints must be set
 * before the span draws; an empty line measures 0 and gets no box.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.style.LineBackgroundSpan;

/**
 * Background of a text sticker in its second style: a filled rounded box behind each line (fill
 * padding), outlined (stroke padding), in the text colour.
 */
public final class SpanStyle implements LineBackgroundSpan {
    public RectF bounds;
    public Paint fillPaint;
    public Paint outlinePaint;
    public Path path;
    public float lastLeft;
    public float lastTop;
    public float lastRight;
    public float lastBottom;
    public float paddingStroke;
    public float paddingFill;

    @Override
    public final void drawBackground(Canvas canvas, Paint paint, int left, int right, int top, int baseline, int bottom,
                                     CharSequence text, int start, int end, int lineNumber) {
        float width = paint.measureText(text, start, end);
        if (width <= 0) {
            return;
        }
        // For left 0, right 200, a text width of 100 and paddingFill 8, the centre is 100 and the
        // box runs from 42 to 158.
        float center = (left + right) / 2f;
        bounds.set(center - width / 2f - paddingFill, top, center + width / 2f + paddingFill, bottom);
        path.reset();
        // paddingStroke serves as both corner radii of the box.
        path.addRoundRect(bounds, paddingStroke, paddingStroke, Path.Direction.CW);
        canvas.drawPath(path, outlinePaint);
        canvas.drawPath(path, fillPaint);
    }
}
