/*
 * Base for the stylo and neon brushes. The drawing surface drives the current stroke through
 * moveTo, lineTo and offsetBy, and createCommand hands the finished path to a BrushCommand
 * together with getType and getColor. start and createCommand swap in a new Path instead of
 * clearing the old one, so a command keeps its own stroke after the brush moves on. reset, by
 * contrast, empties the current path object in place.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Path;

/**
 * What the stylo (PenBrush) and neon (NeonBrush) brushes share: the stroke being drawn and its
 * width; each brush keeps its own paints.
 */
public abstract class StrokeBrush implements PathDrawer {
    public Path path = new Path();
    /**
     * This width is passed into each BrushCommand and is reported by getStrokeWidth.
     */
    public float strokeWidth;
    public float spacing;

    /** A round, anti-aliased stroke paint in white. */
    static void setUpPaint(Paint paint) {
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(android.graphics.Color.WHITE);
    }

    @Override
    public final DrawController getController() {
        // Both getters always return null, so brushes of this kind offer no controller or
        // listener.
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
        // The finished stroke goes to the command (type 0 neon, 1 stylo); the brush starts an empty
        // path, so it no longer draws it.
        BrushCommand command = new BrushCommand(getType() == StyleType.NEON ? 0 : 1, getColor(), strokeWidth, path, this);
        path = new Path();
        return command;
    }

    @Override
    public final float getStrokeWidth() {
        return strokeWidth;
    }
}
