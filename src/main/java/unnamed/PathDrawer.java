package unnamed;

import android.graphics.Canvas;

/**
 * Implementations render onto the canvas given to draw. The other methods adjust state held
 * between calls.
 */
public interface PathDrawer
{

    public abstract void draw(Canvas canvas);

    public abstract int getAlpha();

    public abstract DrawController getController();

    public abstract DrawListener getListener();

    public abstract float getSpacing();

    public abstract void lineTo(float f, float f1);

    public abstract void moveTo(float f, float f1);

    public abstract void offsetBy(float f, float f1);

    public abstract void reset();

    public abstract void setAlpha(int i);

    public abstract void setSpacing(float f);

    public abstract void start();

    /** The stroke drawn since start(), as a command the view keeps drawing. */
    public abstract BrushCommand createCommand();

    public abstract StyleType getType();

    public abstract int getColor();

    public abstract void setColor(int color);

    public abstract float getStrokeWidth();

    public abstract void setStrokeWidth(float width);
}
