/*
 * Draws a thin translucent black line below pack rows. getItemOffsets reserves the space under
 * each row and onDraw paints the line into that space.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A one-pixel divider under each pack row except the last.
 */
public final class PackItemDecoration extends RecyclerView.ItemDecoration {
    public final Paint paint = new Paint();
    public final int height;

    public PackItemDecoration(Context context) {
        paint.setColor(0x1F000000);
        // One density-independent pixel, rounded to whole pixels and never below 1; for example,
        // density 2.75 gives 3.
        height = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
        // Space is reserved under every row, the last one included.
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        int count = parent.getChildCount();
        // Stops before the last attached child, so the lowest visible row gets no line.
        for (int i = 0; i < count - 1; i++) {
            View child = parent.getChildAt(i);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + height, paint);
        }
    }
}
