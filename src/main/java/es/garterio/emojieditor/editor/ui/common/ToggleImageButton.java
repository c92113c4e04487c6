/*
 * Image button that keeps a checked flag, exposes it to drawables as state_checked, flips it on
 * every click and long click, and reports each change to a listener.
 */
package es.garterio.emojieditor.editor.ui.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageButton;

import es.garterio.emojieditor.R;

import unnamed.Listener;
import unnamed.DelegatingTaskHolder;
import unnamed.OnCheckedChangeListener;

public class ToggleImageButton extends AppCompatImageButton implements Checkable {
    public static final int[] CHECKED_STATE = {android.R.attr.state_checked};
    public boolean checked;
    public OnCheckedChangeListener checkedChangeListener;

    public ToggleImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ToggleImageButton, 0, 0);
            setChecked(a.getBoolean(R.styleable.ToggleImageButton_checked, false));
            a.recycle();
        }
    }

    @Override
    public final int[] onCreateDrawableState(int extraSpace) {
        // Requests one extra slot so state_checked can be merged in when the button is checked.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE);
        }
        return drawableState;
    }

    @Override
    public final boolean performClick() {
        // Toggles before calling super, so click listeners already see the new state.
        toggle();
        return super.performClick();
    }

    @Override
    public final boolean performLongClick() {
        toggle();
        return super.performLongClick();
    }

    @Override
    public void setChecked(boolean checked) {
        // Acts only on a change. It refreshes the drawable state and calls onChanged on the
        // listener's delegate, which it casts to DelegatingTaskHolder and Listener. The
        // constructor's call runs before any listener can be set, so the initial state is not
        // reported.
        if (checked != this.checked) {
            this.checked = checked;
            refreshDrawableState();
            if (checkedChangeListener != null) {
                ((Listener) ((DelegatingTaskHolder) checkedChangeListener).delegate).onChanged();
            }
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        checkedChangeListener = listener;
    }

    @Override
    public final void toggle() {
        setChecked(!checked);
    }

    @Override
    public final boolean isChecked() {
        return checked;
    }
}
