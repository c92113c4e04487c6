package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * The stylo: a plain round stroke in one paint.
 */
public final class PenBrush implements PathDrawer {
    public final Paint paint = new Paint();
    public Path path = new Path();
    public float strokeWidth;
    public float spacing;

    public PenBrush(Context context) {
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(Color.WHITE);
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
        paint.setAlpha(alpha);
    }

    @Override
    public final void setSpacing(float spacing) {
        this.spacing = spacing;
    }

    /** A new stroke: the finished ones keep their own paths. */
    @Override
    public final void start() {
        path = new Path();
    }

    @Override
    public final BrushCommand createCommand() {
        // The finished stroke goes to the command; the brush starts an empty path, so it no longer draws it.
        BrushCommand command = new BrushCommand(1, paint.getColor(), strokeWidth, path, this);
        path = new Path();
        return command;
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
    public final float getStrokeWidth() {
        return strokeWidth;
    }

    @Override
    public final void setStrokeWidth(float width) {
        strokeWidth = width;
        paint.setStrokeWidth(width);
    }
}
