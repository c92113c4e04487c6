/*
 * LinearLayoutManager that reports no scrolling on either axis. RecyclerView checks these before
 * scrolling for drags and flings, so a list laid out by it stays in place.
 */
package es.garterio.emojieditor.ui.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

public class NoScrollableLinearLayoutManager extends LinearLayoutManager {

    public NoScrollableLinearLayoutManager(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final boolean canScrollVertically() {
        return false;
    }

    @Override
    public final boolean canScrollHorizontally() {
        return false;
    }
}
