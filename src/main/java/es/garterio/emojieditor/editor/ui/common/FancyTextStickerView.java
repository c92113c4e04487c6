/*
 * Wraps one child text view that shows styled text as a sticker. Depending on the multiLine
 * attribute, the child is an editable multi-line field or a read-only label. applyAttributes
 * builds that child, and the setters then forward text, typeface, size and a FancyTextStyle to it.
 * The style is attached to whichever of the two child types was built, and each change redraws the
 * child.
 */
package es.garterio.emojieditor.editor.ui.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import es.garterio.emojieditor.R;

import unnamed.FancyEditText;
import unnamed.FancyTextStyle;
import unnamed.FancyTextView;

public class FancyTextStickerView extends FrameLayout {
    public TextView textView;
    public boolean multiLine;
    public int textSize;
    public FancyTextStyle art;

    /**
     * This constructor never calls applyAttributes, so textView stays null until that method runs;
     * the text getters and setters need it first.
     */
    public FancyTextStickerView(Context context) {
        super(context);
    }

    public FancyTextStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    /**
     * Builds the child text view and adds it; each call adds another child and replaces the
     * textView reference.
     */
    public final void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray array = null;
        if (attrs != null) {
            array = context.obtainStyledAttributes(attrs, R.styleable.FancyTextStickerView, 0, 0);
        }

        // Without attributes, multiLine keeps its current value, false on a fresh view, so the
        // read-only label is built.
        if (array != null) {
            multiLine = array.getBoolean(R.styleable.FancyTextStickerView_multiLine, false);
        }

        if (multiLine) {
            textView = new FancyEditText(getContext());
            textView.setTextColor(0xFFFFFFFF);
            // The editable field accepts multi-line input, and the no-enter-action flag lets Enter
            // insert a line break instead of triggering an editor action.
            textView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            textView.setSingleLine(false);
            textView.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        } else {
            textView = new FancyTextView(getContext());
            textView.setTextColor(0xFFFFFFFF);
            // The label can take focus neither by key nor by touch.
            textView.setFocusable(false);
            textView.setFocusableInTouchMode(false);
        }
        textView.setBackgroundColor(Color.TRANSPARENT);
        textView.setGravity(Gravity.CENTER);
        if (array != null) {
            if (array.hasValue(R.styleable.FancyTextStickerView_hint)) {
                textView.setHint(array.getString(R.styleable.FancyTextStickerView_hint));
            }
            if (array.hasValue(R.styleable.FancyTextStickerView_hintColor)) {
                textView.setHintTextColor(array.getColor(R.styleable.FancyTextStickerView_hintColor, 0));
            }
        }

        // The typed array is recycled only after every attribute read above.
        if (array != null) {
            array.recycle();
        }
        addView(textView, LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Horizontal padding is 8dp rounded to pixels, and the shadow radius equals it capped at
        // 25. At density 2 both are 16; at density 4 the padding is 32 and the radius 25. The
        // shadow color is transparent.
        int horizontalPadding = Math.round(8 * getResources().getDisplayMetrics().density);
        textView.setPadding(horizontalPadding, 0, horizontalPadding, 0);
        int shadowRadius = Math.min(25, horizontalPadding);
        textView.setShadowLayer(shadowRadius, 0, 0, Color.TRANSPARENT);

        setHapticFeedbackEnabled(true);
    }

    public FancyTextStyle getArt() {
        return art;
    }

    public String getText() {
        return textView.getText().toString();
    }

    public Typeface getTypeface() {
        return textView.getTypeface();
    }

    public void setArt(FancyTextStyle art) {
        // Styles are compared by identity, so passing the current style again does nothing.
        if (art != this.art) {
            // The previous style is detached before the new one is attached, so only one style
            // stays on the text.
            if (this.art != null) {
                if (textView instanceof FancyEditText) {
                    ((FancyEditText) textView).removeArt(this.art);
                } else if (textView instanceof FancyTextView) {
                    ((FancyTextView) textView).removeArt(this.art);
                }
            }
            this.art = art;
            // prepare is called on the new style before it is added to the child.
            this.art.prepare();
            if (textView instanceof FancyEditText) {
                ((FancyEditText) textView).addArt(this.art);
            } else if (textView instanceof FancyTextView) {
                ((FancyTextView) textView).addArt(this.art);
            }
            textView.invalidate();
        }
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setTextSize(int sizeSp) {
        // Only a changed size is applied. The stored size is updated before the call, so
        // getTextSize reports the requested value even when setTextSize throws and the error is
        // swallowed.
        if (sizeSp != textSize) {
            textSize = sizeSp;
            try {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            } catch (Throwable e) {
            }
            textView.invalidate();
        }
    }

    public void setTypeface(Typeface typeface) {
        textView.setTypeface(typeface);
    }

    /**
     * Returns the last requested size in sp, 0 until setTextSize is called, not a size read from
     * the child.
     */
    public int getTextSize() {
        return textSize;
    }

    public TextView getTextView() {
        return textView;
    }
}
