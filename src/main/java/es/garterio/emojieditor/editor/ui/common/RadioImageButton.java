/*
 * Image button that carries a checked state like a radio button: a click or long click checks it
 * but never unchecks it. The state is reported to drawables as state_checked, so a selector can
 * show it, and the checked XML attribute can preset it.
 */
package es.garterio.emojieditor.editor.ui.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageButton;

import es.garterio.emojieditor.R;

import unnamed.OnCheckedChangeListener;

public class RadioImageButton extends AppCompatImageButton implements Checkable {
    public static final int[] CHECKED_STATE_SET = new int[]{
            android.R.attr.state_checked
    };

    public boolean checked = false;

    public RadioImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.RadioImageButton, 0, 0);
            boolean checked = attributes.getBoolean(R.styleable.RadioImageButton_checked, false);
            setChecked(checked);
            attributes.recycle();
        }
    }

    @Override
    public final int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved so that state_checked fits into the array filled by
        // mergeDrawableStates.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }


    @Override
    public final boolean performClick() {
        // The button is checked before the click is dispatched, so a click listener already sees
        // isChecked() return true.
        setChecked(true);
        return super.performClick();
    }

    @Override
    public final boolean performLongClick() {
        setChecked(true);
        return super.performLongClick();
    }

    @Override
    public void setChecked(boolean checked) {
        // Drawable state is refreshed only when the value actually changes.
        if (checked != this.checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public final void toggle() {
        setChecked(!isChecked());
    }

    @Override
    public final boolean isChecked() {
        return checked;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
    }
}
