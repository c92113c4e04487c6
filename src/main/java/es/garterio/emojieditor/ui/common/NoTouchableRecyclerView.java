/*
 * RecyclerView whose onTouchEvent always returns false, reporting each touch event it receives as
 * unhandled rather than running its own touch handling.
 */
package es.garterio.emojieditor.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class NoTouchableRecyclerView extends RecyclerView {

    public NoTouchableRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent e) {
        return false;
    }
}
