/*
 * Lets a TextView paint extra passes under its text. Each effect sets up the paint, and the layout
 * is drawn once with it. The colour is then restored before the next effect, and at the end the
 * paint goes back to a plain fill with no shadow.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.TextView;

import java.util.List;

/**
 * An effect a text sticker's TextView draws under its text (ShadowStyle, OutlineStyle).
 */
public interface TextEffect {
    /** Sets up the view's paint for this effect's pass; the text is then drawn once. */
    void apply(TextView view);

    /**
     * Draws the view's text layout once per effect, in order, under the text; the paint is then
     * left for the view's own fill pass.
     */
    static void drawPasses(TextView view, Canvas canvas, List<TextEffect> effects) {
        Paint paint = view.getPaint();
        for (TextEffect effect : effects) {
            // The colour is read before apply, so every effect starts from, and is reset to, the
            // view's real text colour.
            int textColor = view.getCurrentTextColor();
            effect.apply(view);
            // Before the view has been laid out there is no Layout, so that effect's pass is
            // skipped.
            if (view.getLayout() != null) {
                canvas.save();
                // Translating by the paddings puts each pass exactly where the view draws its own
                // text.
                canvas.translate(view.getCompoundPaddingLeft(), view.getExtendedPaddingTop());
                view.getLayout().draw(canvas);
                canvas.restore();
            }
            paint.setColor(textColor);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.clearShadowLayer();
    }
}
