/*
 * Holds a fancy text's look and draws a TextView's text with it. FancyEditText and FancyTextView
 * call draw from onDraw and pass their own super.onDraw. draw changes the view's shared paint
 * between the outline and fill passes and afterwards restores only its shader, leaving the style
 * at FILL and the stroke width at 0. prepare fills in missing values.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.widget.TextView;

import es.garterio.emojieditor.model.Font;

/**
 * Look of a fancy text: font, fill colours (one colour, or a vertical gradient of several), outline
 * (strokeColor/strokeWidth) and glow (shadowColor/shadowRadius). size/ratio and fieldMask bit 1 are
 * the preview size set by setSizeAndRatio.
 */
public final class FancyTextStyle {
    public StyleKind styleKind;
    public int fieldMask;
    public int size;
    public float ratio;
    public int[] colors;
    public Font font;
    public int mask;
    public int shadowColor;
    public float shadowRadius;
    public int strokeColor;
    public float strokeWidth;

    /** Fills in what a style read from an edition or built in code may lack. */
    public final void prepare() {
        if (styleKind == null) {
            styleKind = StyleKind.DEFAULT;
        }
        // A null or empty colour list becomes opaque white, the same fallback draw uses.
        if (colors == null || colors.length == 0) {
            colors = new int[]{0xFFFFFFFF};
        }
        if (font == null) {
            font = DefaultFonts.REGULAR;
        }
    }

    /**
     * Draws text in this style: first the outline, then the fill with the glow. superDraw draws
     * the view's text with its paint as it is.
     */
    public final void draw(TextView view, Canvas canvas, Runnable superDraw) {
        Paint paint = view.getPaint();
        Shader oldShader = paint.getShader();
        if (strokeWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            // A shader overrides the paint colour, so the outline colour is set as a one-colour
            // gradient; the height is at least 1 so an unmeasured view still gets a valid
            // gradient.
            paint.setShader(new LinearGradient(0, 0, 0, Math.max(1, view.getHeight()), strokeColor, strokeColor, Shader.TileMode.CLAMP));
            superDraw.run();
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        int[] fill = colors == null || colors.length == 0 ? new int[]{0xFFFFFFFF} : colors;
        int top = fill[0];
        // Only the first and last colours are used: defaultStyle's two colours run top to bottom,
        // a middle colour of three is skipped, and one colour gives a flat fill.
        int bottom = fill[fill.length - 1];
        paint.setShader(new LinearGradient(0, 0, 0, Math.max(1, view.getHeight()), top, bottom, Shader.TileMode.CLAMP));
        // The glow is added only for the fill pass and cleared after it, so the outline never
        // carries it.
        if (shadowRadius > 0) {
            paint.setShadowLayer(shadowRadius, 0, 0, shadowColor);
        }
        superDraw.run();
        paint.clearShadowLayer();
        paint.setShader(oldShader);
    }
}
