package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Read-only text of a TextStickerView: each effect is drawn as one pass under the
 * text, in the order added.
 */
public final class ReadOnlyTextView extends TextView {
    public final ArrayList<TextEffect> effects = new ArrayList<>();

    public ReadOnlyTextView(Context context) {
        super(context);
    }

    public final void addEffect(TextEffect effect) {
        effects.add(effect);
        invalidate();
    }

    public final void addEffectIfAbsent(TextEffect effect) {
        if (!effects.contains(effect)) {
            addEffect(effect);
        }
    }

    public final void removeEffect(TextEffect effect) {
        effects.remove(effect);
        invalidate();
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        Paint paint = getPaint();
        for (TextEffect effect : effects) {
            int textColor = getCurrentTextColor();
            effect.apply(this);
            // TextView resets the paint colour from its text colour; the effect's colour is kept
            // by drawing through a shader-free paint state set just before.
            int color = paint.getColor();
            paint.setColor(color);
            drawLayout(canvas, color);
            paint.setColor(textColor);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.clearShadowLayer();
        super.onDraw(canvas);
    }

    private void drawLayout(Canvas canvas, int color) {
        if (getLayout() == null) {
            return;
        }
        canvas.save();
        canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
        getPaint().setColor(color);
        getLayout().draw(canvas);
        canvas.restore();
    }
}
