package unnamed;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * The neon brush: a wide blurred stroke in the colour (basePaint) under a thin white core
 * (overlayPaint).
 */
public final class EraserBrush implements PathDrawer {
    public final Paint basePaint = new Paint();
    public final Paint overlayPaint = new Paint();
    public Path path = new Path();
    public float strokeWidth;
    public float spacing;

    public EraserBrush(Context context) {
        for (Paint paint : new Paint[]{basePaint, overlayPaint}) {
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
        }
        basePaint.setColor(Color.WHITE);
        overlayPaint.setColor(Color.WHITE);
        setStrokeWidth(8f * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public final void draw(Canvas canvas) {
        canvas.drawPath(path, basePaint);
        canvas.drawPath(path, overlayPaint);
    }

    @Override
    public final int getAlpha() {
        return basePaint.getAlpha();
    }

    @Override
    public final DrawController getController() {
        return null;
    }

    @Override
    public final DrawListener getListener() {
        return null;
    }

    @Override
    public final float getSpacing() {
        return spacing;
    }

    @Override
    public final void lineTo(float x, float y) {
        path.lineTo(x, y);
    }

    @Override
    public final void moveTo(float x, float y) {
        path.moveTo(x, y);
    }

    @Override
    public final void offsetBy(float dx, float dy) {
        path.offset(dx, dy);
    }

    @Override
    public final void reset() {
        path.reset();
    }

    @Override
    public final void setAlpha(int alpha) {
        basePaint.setAlpha(alpha);
        overlayPaint.setAlpha(alpha);
    }

    @Override
    public final void setSpacing(float spacing) {
        this.spacing = spacing;
    }

    @Override
    public final void start() {
        path = new Path();
    }

    @Override
    public final BrushCommand createCommand() {
        // The finished stroke goes to the command; the brush starts an empty path, so it no longer draws it.
        BrushCommand command = new BrushCommand(0, basePaint.getColor(), strokeWidth, path, this);
        path = new Path();
        return command;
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
    public final float getStrokeWidth() {
        return strokeWidth;
    }

    @Override
    public final void setStrokeWidth(float width) {
        strokeWidth = width;
        basePaint.setStrokeWidth(width);
        basePaint.setMaskFilter(width > 0 ? new BlurMaskFilter(width / 2f, BlurMaskFilter.Blur.NORMAL) : null);
        overlayPaint.setStrokeWidth(width / 3f);
    }
}
