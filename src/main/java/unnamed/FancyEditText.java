/*
 * EditText whose onDraw hands drawing to the newest FancyTextStyle in arts. Earlier entries stay
 * stored, so removing the newest falls back to the one before, and with none left the plain
 * EditText drawing is used.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.EditText;

import java.util.ArrayList;

/**
 * Editable text of a FancyTextStickerView, drawn in its FancyTextStyle (the last added).
 */
public final class FancyEditText extends EditText {
    public final ArrayList<FancyTextStyle> arts = new ArrayList<>();

    public FancyEditText(Context context) {
        super(context);
    }

    public final void addArt(FancyTextStyle art) {
        arts.add(art);
        invalidate();
    }

    public final void removeArt(FancyTextStyle art) {
        arts.remove(art);
        invalidate();
    }

    @Override
    protected final void onDraw(final Canvas canvas) {
        if (arts.isEmpty()) {
            super.onDraw(canvas);
            return;
        }
        // super.onDraw is passed as a Runnable so the style can draw the text twice, outline then
        // fill, with a changed paint.
        arts.get(arts.size() - 1).draw(this, canvas, new Runnable() {
            @Override
            public void run() {
                FancyEditText.super.onDraw(canvas);
            }
        });
    }
}
