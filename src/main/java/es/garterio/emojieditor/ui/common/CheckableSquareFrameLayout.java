/*
 * Frame layout, sized square by its parent class, that keeps a checked flag and exposes it as the
 * state_checked drawable state. setChecked refreshes the drawable state only when the flag
 * changes. The framework then rebuilds the state through onCreateDrawableState and calls
 * drawableStateChanged, which pushes it into the background, so a state-list background can show
 * the checked look.
 */
package es.garterio.emojieditor.ui.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.annotation.Nullable;

import es.garterio.emojieditor.R;

import unnamed.OnCheckedChangeListener;

/**
 * {@link android.widget.Checkable} version of {@link SquareFrameLayout}.
 *
 */
public class CheckableSquareFrameLayout extends SquareFrameLayout implements Checkable {

    public static final int[] CHECKED_STATE_SET = new int[] { android.R.attr.state_checked };

    /**
     * Read through isChecked when the drawable state is built; change it only through setChecked
     * so the state gets refreshed.
     */
    public boolean mChecked;

    public CheckableSquareFrameLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(
                    attrs, R.styleable.CheckableSquareFrameLayout, 0, 0);
            // The flag starts false, so only a true value from XML triggers a refresh.
            setChecked(a.getBoolean(R.styleable.CheckableSquareFrameLayout_checked, false));
            a.recycle();
        }
    }

    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();

        Drawable bg = getBackground();
        if (bg != null) {
            bg.setState(getDrawableState());
            invalidate();
        }
    }

    @Override
    public final int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is requested so mergeDrawableStates has room to add state_checked.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    public void setOnCheckedChangeListener(
            OnCheckedChangeListener listener) { /* empty */

    }

    @Override
    public void setChecked(boolean checked) {
        if (checked != mChecked) {
            mChecked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public final void toggle() {
        setChecked(!mChecked);
    }

    @Override
    public final boolean isChecked() {
        return mChecked;
    }
}
