package unnamed;

import android.graphics.Rect;
import android.view.View;

/**
 * Abstract orientation helper for RecyclerView LayoutManagers.
 * Provides common measurements and offsetting logic for
 * horizontal/vertical orientations.
 */
public abstract class OrientationHelper2 {

    public int lastOffset = Integer.MIN_VALUE;

    public final Rect tmpRect = new Rect();

    public final LayoutManager layoutManager;

    public OrientationHelper2(LayoutManager lm) {
        super();
        this.layoutManager = lm;
    }

    public static AxisOrientationHelper createHelper(LayoutManager layoutManager, int i) {
        if (i == 0) {
            return new AxisOrientationHelper(layoutManager, 0);
        }
        if (i == 1) {
            return new AxisOrientationHelper(layoutManager, 1);
        }
        throw new IllegalArgumentException("invalid orientation");
    }

    public abstract int getDecoratedStart(View view);

    public abstract int getDecoratedEnd(View view);

    public abstract int getDecoratedMeasurement(View view);

    public abstract int getStartAfterPadding();

    public abstract int getEndAfterPadding();

    public abstract int getEnd();

    public abstract int getViewStart(View view);

    public abstract int getViewEnd(View view);

    public abstract void offsetChildren(int i);

    public final int getTotalSpace() {
        if (Integer.MIN_VALUE == this.lastOffset) {
            return 0;
        }
        return getEnd() - this.lastOffset;
    }
}
