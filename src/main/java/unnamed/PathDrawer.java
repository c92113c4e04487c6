/*
 * Contract for a freehand stroke tool. moveTo, lineTo and offsetBy shape a path, and draw paints
 * it on a canvas. Color, alpha, stroke width and spacing are adjustable style. start begins a
 * stroke, and createCommand turns it into a lasting drawing command.
 */
package unnamed;

import android.graphics.Canvas;

public interface PathDrawer
{

    public abstract void draw(Canvas canvas);

    public abstract int getAlpha();

    public abstract DrawController getController();

    public abstract DrawListener getListener();

    public abstract float getSpacing();

    public abstract void lineTo(float x, float y);

    public abstract void moveTo(float x, float y);

    public abstract void offsetBy(float dx, float dy);

    public abstract void reset();

    public abstract void setAlpha(int alpha);

    public abstract void setSpacing(float spacing);

    public abstract void start();

    /** The stroke drawn since start(), as a command the view keeps drawing. */
    public abstract BrushCommand createCommand();

    public abstract StyleType getType();

    public abstract int getColor();

    public abstract void setColor(int color);

    public abstract float getStrokeWidth();

    public abstract void setStrokeWidth(float width);
}
