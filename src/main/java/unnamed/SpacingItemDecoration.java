/*
 * Computes each item's offsets from its adapter position and the layout manager type: grids split
 * the space by column, horizontal lists offset the left edge, and any other layout offsets the
 * top.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Equal spacing between the items of a grid or a list; with includeEdge the outer edges get the
 * same spacing.
 */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public final int space;

    public final boolean includeEdge;

    public SpacingItemDecoration(int space, boolean includeEdge) {
        this.space = space;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        // Items without an adapter position, such as ones being removed, get no offsets.
        if (position < 0) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            // The column comes from the position alone, so every item is assumed to span a single
            // column.
            int column = position % spanCount;
            if (includeEdge) {
                // Example with space 12 and 3 columns: left/right offsets are 12/4, 8/8 and 4/12,
                // so every gap and both outer edges come to 12.
                outRect.left = space - column * space / spanCount;
                outRect.right = (column + 1) * space / spanCount;
                if (position < spanCount) {
                    outRect.top = space;
                }
                outRect.bottom = space;
            } else {
                // The same example without edges gives 0/8, 4/4 and 8/0, so the gaps stay 12 and
                // the outer edges get nothing.
                outRect.left = column * space / spanCount;
                outRect.right = space - (column + 1) * space / spanCount;
                if (position >= spanCount) {
                    outRect.top = space;
                }
            }
        } else if (layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.HORIZONTAL) {
            // Without edges only the first item loses its left offset; with edges the last item
            // also gets a right offset.
            outRect.left = position == 0 && !includeEdge ? 0 : space;
            if (includeEdge && position == parent.getAdapter().getItemCount() - 1) {
                outRect.right = space;
            }
        } else {
            // Any other manager, including a vertical LinearLayoutManager, spaces items from the
            // top in the same way.
            outRect.top = position == 0 && !includeEdge ? 0 : space;
            if (includeEdge && position == parent.getAdapter().getItemCount() - 1) {
                outRect.bottom = space;
            }
        }
    }
}
