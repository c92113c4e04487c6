/*
 * An EditText that keeps an ordered list of TextEffect and repaints whenever one is added or
 * removed.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.EditText;

import java.util.ArrayList;

/**
 * Editable text of a TextStickerView: each effect is drawn as one pass under the
 * text, in the order added.
 */
public final class EditableTextView extends EditText {
    public final ArrayList<TextEffect> effects = new ArrayList<>();

    public EditableTextView(Context context) {
        super(context);
    }

    public final void addEffect(TextEffect effect) {
        effects.add(effect);
        invalidate();
    }

    /**
     * Stops the same effect from being drawn twice; sameness is decided by TextEffect's equals.
     */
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
        // The passes run before super.onDraw, so the text itself is painted on top of them.
        TextEffect.drawPasses(this, canvas, effects);
        super.onDraw(canvas);
    }
}
