/*
 * Wraps one text view and restyles it from a text type, color, size and bold flag. The editable
 * attribute, read in init before the child is created, picks either an editable multi-line variant
 * with a text watcher or a read-only, non-focusable one; both get a shadow and an outline effect.
 * applyTextType applies the current settings. Type 2 draws the text over a filled span with a
 * contrasting outline and no shadow, type 1 drops the span and uses an outline in the text color
 * with a contrasting shadow, and any other type changes only typeface and size. The setters store
 * a value and schedule the shared refresh task instead of restyling at once.
 */
package es.garterio.emojieditor.editor.ui.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import es.garterio.emojieditor.R;

import unnamed.EditableTextView;
import unnamed.ColorTools;
import unnamed.ReadOnlyTextView;
import unnamed.OutlineStyle;
import unnamed.ShadowStyle;
import unnamed.SpanStyle;
import unnamed.TextWatcherAdapter;
import unnamed.RefreshTask;

public class TextStickerView extends FrameLayout {
    public static final int DEFAULT_TEXT_TYPE = 0;
    public int textSize;
    public int textType;
    public int textColor;
    public SpanStyle span;
    public OutlineStyle outline;
    public ShadowStyle shadow;
    public boolean bold;
    public boolean editable;
    public TextView textView;

    /**
     * A single shared instance, so the setters can remove a pending post before posting again,
     * which leaves at most one run pending.
     */
    public final RefreshTask refreshTask = new RefreshTask(6, this);
    public final TextWatcherAdapter textWatcher = new TextWatcherAdapter(this, 1);

    public TextStickerView(Context context) {
        super(context);
        init(context, null);
    }

    public TextStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Creates the span paints, the effects and the child text view, then applies the current
     * style. With the default type 0, that style sets only typeface and size.
     */
    public final void init(Context context, AttributeSet attrs) {
        TypedArray a = null;
        if (attrs != null) a = context.obtainStyledAttributes(attrs, R.styleable.TextStickerView, 0, 0);

        float paddingStrokeValue = getResources().getDimension(R.dimen.text_padding_stroke);
        float paddingFillValue = getResources().getDimension(R.dimen.text_padding_fill);

        SpanStyle spanStyle = new SpanStyle();
        spanStyle.bounds = new RectF();
        spanStyle.fillPaint = new Paint();
        spanStyle.outlinePaint = new Paint();
        spanStyle.path = new Path();
        spanStyle.lastLeft = -1.0f;
        spanStyle.lastTop = -1.0f;
        spanStyle.lastRight = -1.0f;
        spanStyle.lastBottom = -1.0f;
        spanStyle.paddingStroke = paddingStrokeValue;
        spanStyle.paddingFill = paddingFillValue;
        spanStyle.fillPaint.setAntiAlias(true);
        spanStyle.fillPaint.setColor(Color.WHITE);
        spanStyle.fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        spanStyle.fillPaint.setStrokeWidth(2f);
        spanStyle.outlinePaint.setAntiAlias(true);
        spanStyle.outlinePaint.setColor(Color.WHITE);
        spanStyle.outlinePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        spanStyle.outlinePaint.setStrokeWidth(2f);
        span = spanStyle;

        // editable must be known here, before the text view is built below; without attributes it
        // stays false.
        if (a != null) {
            editable = a.getBoolean(R.styleable.TextStickerView_editable, false);
        }

        outline = new OutlineStyle(Color.WHITE);
        shadow = new ShadowStyle(Color.WHITE, 1, 0.09f);

        if (editable) {
            textView = new EditableTextView(getContext());
            textView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            textView.setSingleLine(false);
            textView.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
            ((EditableTextView) textView).addEffect(shadow);
            ((EditableTextView) textView).addEffect(outline);
        } else {
            textView = new ReadOnlyTextView(getContext());
            textView.setFocusable(false);
            textView.setFocusableInTouchMode(false);
            ((ReadOnlyTextView) textView).addEffect(shadow);
            ((ReadOnlyTextView) textView).addEffect(outline);
        }
        textView.setBackgroundColor(Color.TRANSPARENT);
        textView.setGravity(Gravity.CENTER);
        // Only the editable variant reports edits through the shared watcher.
        if (editable) textView.addTextChangedListener(textWatcher);

        if (a != null) {
            if (a.hasValue(R.styleable.TextStickerView_hint))
                textView.setHint(a.getString(R.styleable.TextStickerView_hint));
            if (a.hasValue(R.styleable.TextStickerView_hintColor))
                textView.setHintTextColor(a.getColor(R.styleable.TextStickerView_hintColor, 0));
        }

        if (a != null) a.recycle();
        addView(textView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        applyTextType();
        setHapticFeedbackEnabled(true);
    }

    public final void applyTextType() {
        textView.setTypeface(Typeface.create(textView.getTypeface(), bold ? Typeface.BOLD : Typeface.NORMAL));
        try {
            // Any failure from setting the size is caught and ignored, so the rest of the styling
            // still runs.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        } catch (Throwable ignore) {}
        if (textType == 2) {
            // The stroke padding dimension, capped at 25px, is used on all four sides and as the
            // radius of a transparent shadow layer.
            int padding = Math.min(25, getResources().getDimensionPixelSize(R.dimen.text_padding_stroke));
            textView.setShadowLayer(padding, 0, 0, Color.TRANSPARENT);
            textView.setPadding(padding, padding, padding, padding);
            span.fillPaint.setColor(textColor);
            span.outlinePaint.setColor(textColor);
            // The span covers the whole text. The editable variant sets it on its Editable in
            // place, while the read-only one replaces its text with a spannable copy; empty text
            // is set to null.
            if (textView.getText().length() > 0) {
                if (editable) {
                    ((EditText) textView).getText().setSpan(span, 0, textView.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    SpannableString text = new SpannableString(textView.getText());
                    text.setSpan(span, 0, textView.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView.setText(text);
                }
            } else {
                textView.setText(null);
            }

            // The outline contrasts with the text: black when the color's luminance is above 0.4,
            // white otherwise.
            outline.color = ColorTools.luminance(textColor) > 0.4f ? Color.BLACK : Color.WHITE;
            if (textView instanceof ReadOnlyTextView) {
                ((ReadOnlyTextView) textView).removeEffect(shadow);
            } else if (textView instanceof EditableTextView) {
                ((EditableTextView) textView).removeEffect(shadow);
            }
        } else if (textType == 1) {
            if (editable) {
                ((EditText) textView).getText().removeSpan(span);
                textView.invalidate();
            }
            else {
                // Resetting to the plain string drops every span from the read-only text.
                textView.setText(textView.getText().toString());
            }
            outline.color = textColor;
            // The shadow uses a 0.5 luminance threshold, while the outline takes the text color
            // itself.
            shadow.color = ColorTools.luminance(textColor) > 0.5 ? Color.BLACK : Color.WHITE;
            if (textView instanceof ReadOnlyTextView) {
                ((ReadOnlyTextView) textView).addEffectIfAbsent(shadow);
            } else if (textView instanceof EditableTextView) {
                ((EditableTextView) textView).addEffectIfAbsent(shadow);
            }
            // Horizontal padding is 8dp, e.g. 24px at density 3, and the same value, capped at 25,
            // is the shadow radius.
            int padding = Math.round(8f * getResources().getDisplayMetrics().density);
            textView.setPadding(padding, 0, padding, 0);
            textView.setShadowLayer(Math.min(25, padding), 0, 0, Color.TRANSPARENT);
        }
    }

    public String getText() {
        return textView.getText().toString();
    }

    public int getTextColor() {
        return textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public int getTextType() {
        return textType;
    }

    public TextView getTextView() {
        return textView;
    }

    /**
     * Each setter below ignores an unchanged value and otherwise replaces any pending refresh with
     * a new one.
     */
    public void setBold(boolean bold) {
        if (bold != this.bold) {
            this.bold = bold;
            removeCallbacks(refreshTask);
            post(refreshTask);
        }
    }

    /**
     * Unlike the other setters, it always schedules a refresh, without comparing against the
     * current text.
     */
    public void setText(String content) {
        textView.setText(content);
        removeCallbacks(refreshTask);
        post(refreshTask);
    }

    public void setTextColor(int color) {
        if (color != this.textColor) {
            this.textColor = color;
            removeCallbacks(refreshTask);
            post(refreshTask);
        }
    }

    public void setTextSize(int size) {
        if (size != this.textSize) {
            this.textSize = size;
            removeCallbacks(refreshTask);
            post(refreshTask);
        }
    }

    public void setTextType(int type) {
        if (type != this.textType) {
            this.textType = type;
            removeCallbacks(refreshTask);
            post(refreshTask);
        }
    }
}
