/*
 * Tells a GridLayoutManager how many columns each position takes, so the pack header spans a full
 * row above the sticker cells.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Span sizes of the pack grid: the header row (position 0) takes the whole width, each sticker one
 * column.
 */
public final class PackSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final EditPackFragment fragment;
    public final int columns;

    public PackSpanSizeLookup(EditPackFragment fragment, int columns) {
        this.fragment = fragment;
        // Expected to equal the span count of the GridLayoutManager, so the header fills exactly
        // one row.
        this.columns = columns;
    }

    @Override
    public int getSpanSize(int position) {
        return position == 0 ? columns : 1;
    }
}
