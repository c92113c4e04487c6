/*
 * Turns the TextView's own Paint into a round-joined stroke in color and removes any shadow.
 */
package unnamed;

import android.graphics.Paint;
import android.widget.TextView;

/**
 * Outline around the text, in color, an eighth of the text size wide.
 */
public final class OutlineStyle implements TextEffect {
    public int color;

    public OutlineStyle(int color) {
        this.color = color;
    }

    @Override
    public final void apply(TextView view) {
        // The paint is changed in place, so the style stays until something else resets it.
        Paint paint = view.getPaint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // The width scales with the text: 48 px text gives a 6 px outline.
        paint.setStrokeWidth(view.getTextSize() / 8f);
        paint.setColor(color);
        paint.clearShadowLayer();
    }
}
