package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal spacing between the items of a horizontal list; with includeEdge the first and last
 * items also get it on their outer side.
 */
public final class HorizontalSpacingDecoration extends RecyclerView.ItemDecoration {

    public final int space;

    public final boolean includeEdge;

    public HorizontalSpacingDecoration(int space, boolean includeEdge) {
        this.space = space;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        outRect.left = position == 0 && !includeEdge ? 0 : space;
        if (includeEdge && position == parent.getAdapter().getItemCount() - 1) {
            outRect.right = space;
        }
    }
}
