/*
 * A factory returns the single concrete axis helper for orientation 0 or 1. The base keeps the
 * last recorded total space so that getTotalSpaceChange can report how much the available space
 * grew or shrank.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

/**
 * Abstract orientation helper for RecyclerView LayoutManagers.
 * Provides common measurements and offsetting logic for
 * horizontal/vertical orientations.
 */
public abstract class OrientationHelper {

    /**
     * Integer.MIN_VALUE marks that no total space has been recorded yet.
     */
    public int lastTotalSpace = Integer.MIN_VALUE;

    public final Rect tmpRect = new Rect();

    public final LayoutManager layoutManager;

    public OrientationHelper(LayoutManager layoutManager) {
        super();
        this.layoutManager = layoutManager;
    }

    public static AxisOrientationHelper createOrientationHelper(LayoutManager layoutManager, int orientation) {
        if (orientation == 0) {
            return new AxisOrientationHelper(layoutManager, 0);
        }
        if (orientation == 1) {
            return new AxisOrientationHelper(layoutManager, 1);
        }
        // Any orientation other than 0 or 1 is rejected here.
        throw new IllegalArgumentException("invalid orientation");
    }

    public abstract int getDecoratedStart(View view);

    public abstract int getDecoratedEnd(View view);

    public abstract int getDecoratedMeasurement(View view);

    public abstract int getStartAfterPadding();

    public abstract int getEndAfterPadding();

    public abstract int getTotalSpace();

    public abstract int getTransformedStartWithDecoration(View view);

    public abstract int getTransformedEndWithDecoration(View view);

    public abstract void offsetChildren(int amount);

    public final int getTotalSpaceChange() {
        // Returns 0 until a total has been recorded. For example, a current total of 1000 after a
        // recorded 900 gives 100.
        if (Integer.MIN_VALUE == this.lastTotalSpace) {
            return 0;
        }
        return getTotalSpace() - this.lastTotalSpace;
    }
}
