/*
 * Text effect that draws filled text in one color, with a shadow of the same color whose blur
 * grows with the text size.
 */
package unnamed;

import android.graphics.Paint;
import android.widget.TextView;

/**
 * Soft shadow under the text, in color: radius ratio x text size, dy pixels down.
 */
public final class ShadowStyle implements TextEffect {
    public int color;
    public final int dy;
    public final float ratio;

    public ShadowStyle(int color, int dy, float ratio) {
        this.color = color;
        this.dy = dy;
        this.ratio = ratio;
    }

    @Override
    public final void apply(TextView view) {
        Paint paint = view.getPaint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        // The radius is kept at least 1 because a zero radius removes the shadow layer; for
        // example, size 40 with ratio 0.1 gives 4, while size 5 gives 0.5, which is raised to 1.
        paint.setShadowLayer(Math.max(1f, view.getTextSize() * ratio), 0, dy, color);
    }
}
