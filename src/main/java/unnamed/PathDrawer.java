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
}
