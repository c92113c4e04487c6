package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing between the cells of a grid with `columns` columns. The first `headerCount` items
 * (full-width rows) only get a bottom gap.
 */
public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int columns;
    public final int spacing;
    public final int headerCount;

    public GridSpacingDecoration(int columns, int spacing, int headerCount) {
        this.columns = columns;
        this.spacing = spacing;
        this.headerCount = headerCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        if (position < headerCount) {
            outRect.set(0, 0, 0, spacing);
            return;
        }
        int index = position - headerCount;
        int column = index % columns;
        // Each column gives up the same total width, so the cells stay equal.
        outRect.left = spacing - column * spacing / columns;
        outRect.right = (column + 1) * spacing / columns;
        outRect.top = index < columns ? spacing : 0;
        outRect.bottom = spacing;
    }
}
