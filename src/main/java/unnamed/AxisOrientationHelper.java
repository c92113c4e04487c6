/*
 * Gives a layout manager one set of axis-neutral measurements: every method branches on
 * orientation and answers with left, right and width values for 0, or top, bottom and height
 * values otherwise. Child positions add the decoration insets and margins from ItemLayoutParams,
 * container extents come from the layout manager's size and padding, and the two transformed
 * getters read the layout manager's bounds into the inherited tmpRect.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * A helper class to provide a common API between horizontal and vertical orientations.
 */
final class AxisOrientationHelper extends OrientationHelper {

    /**
     * Orientation 0 works on the horizontal axis and any other value on the vertical axis.
     */
    public final int orientation;

    /**
     * orientation is fixed for the helper's life; switching axis needs a new helper.
     */
    public AxisOrientationHelper(LayoutManager layoutManager, int orientation) {
        super(layoutManager);
        this.orientation = orientation;
    }

    @Override
    public final int getDecoratedEnd(View view) {
        // Every child must carry ItemLayoutParams or the casts throw. Example: right 200, right
        // inset 4 and right margin 8 give an end of 212, the outer edge of the child's decorated
        // box.
        switch (orientation) {
            case 0: {
                ViewGroup.MarginLayoutParams params = (ItemLayoutParams) view.getLayoutParams();
                return view.getRight() + ((ItemLayoutParams) view.getLayoutParams()).decorInsets.right + params.rightMargin;
            }
            default: {
                ViewGroup.MarginLayoutParams params = (ItemLayoutParams) view.getLayoutParams();
                return view.getBottom() + ((ItemLayoutParams) view.getLayoutParams()).decorInsets.bottom + params.bottomMargin;
            }
        }
    }

    @Override
    public final int getDecoratedMeasurement(View view) {
        // Measured size plus both insets and both margins: width 100, insets 2 and 2, margins 5
        // and 5 give 114 on the horizontal axis.
        switch (orientation) {
            case 0: {
                ViewGroup.MarginLayoutParams params = (ItemLayoutParams) view.getLayoutParams();
                Rect insets = ((ItemLayoutParams) view.getLayoutParams()).decorInsets;
                return view.getMeasuredWidth() + insets.left + insets.right + params.leftMargin
                        + params.rightMargin;
            }
            default: {
                ViewGroup.MarginLayoutParams params = (ItemLayoutParams) view.getLayoutParams();
                Rect insets = ((ItemLayoutParams) view.getLayoutParams()).decorInsets;
                return view.getMeasuredHeight() + insets.top + insets.bottom + params.topMargin
                        + params.bottomMargin;
            }
        }
    }

    @Override
    public final int getDecoratedStart(View view) {
        // Mirror of getDecoratedEnd, moving outward by subtracting: left 50, inset 4 and margin 8
        // give a start of 38.
        switch (orientation) {
            case 0: {
                ViewGroup.MarginLayoutParams params = (ItemLayoutParams) view.getLayoutParams();
                return view.getLeft() - ((ItemLayoutParams) view.getLayoutParams()).decorInsets.left - params.leftMargin;
            }
            default: {
                ViewGroup.MarginLayoutParams params = (ItemLayoutParams) view.getLayoutParams();
                return view.getTop() - ((ItemLayoutParams) view.getLayoutParams()).decorInsets.top - params.topMargin;
            }
        }
    }

    @Override
    public final int getEndAfterPadding() {
        // The last usable coordinate: width 1080 with right padding 16 gives 1064.
        switch (orientation) {
            case 0:
                return layoutManager.width - layoutManager.getPaddingRight();
            default:
                return layoutManager.height - layoutManager.getPaddingBottom();
        }
    }

    @Override
    public final int getStartAfterPadding() {
        switch (orientation) {
            case 0:
                return layoutManager.getPaddingLeft();
            default:
                return layoutManager.getPaddingTop();
        }
    }

    @Override
    public final int getTotalSpace() {
        // Space between both paddings: width 1080 less 16 and 16 leaves 1048, which equals
        // getEndAfterPadding minus getStartAfterPadding.
        switch (orientation) {
            case 0:
                return layoutManager.width - layoutManager.getPaddingLeft() - layoutManager.getPaddingRight();
            default:
                return layoutManager.height - layoutManager.getPaddingTop() - layoutManager.getPaddingBottom();
        }
    }

    @Override
    public final int getTransformedEndWithDecoration(View view) {
        // tmpRect is a shared field that both transformed getters overwrite, so its contents are
        // only valid until the next call.
        switch (orientation) {
            case 0:
                layoutManager.getBoundsWithDecoration(view, tmpRect);
                return tmpRect.right;
            default:
                layoutManager.getBoundsWithDecoration(view, tmpRect);
                return tmpRect.bottom;
        }
    }

    @Override
    public final int getTransformedStartWithDecoration(View view) {
        // Reads the child's bounds through the layout manager rather than adding insets and
        // margins itself as the decorated getters do.
        switch (orientation) {
            case 0:
                layoutManager.getBoundsWithDecoration(view, tmpRect);
                return tmpRect.left;
            default:
                layoutManager.getBoundsWithDecoration(view, tmpRect);
                return tmpRect.top;
        }
    }

    @Override
    public final void offsetChildren(int amount) {
        // Shifts all children along the active axis only; the other axis is left untouched.
        switch (orientation) {
            case 0:
                layoutManager.offsetChildrenHorizontal(amount);
                return;
            default:
                layoutManager.offsetChildrenVertical(amount);
                return;
        }
    }

    /**
     * Size across the axis: height for horizontal, width for vertical, with insets and margins.
     */
    public final int getDecoratedMeasurementInOther(View view) {
        // Swapped against getDecoratedMeasurement: orientation 0 returns the decorated height, so
        // for a horizontal list this is the row's thickness.
        switch (orientation) {
            case 0: {
                ViewGroup.MarginLayoutParams params = (ItemLayoutParams) view.getLayoutParams();
                Rect insets = ((ItemLayoutParams) view.getLayoutParams()).decorInsets;
                return view.getMeasuredHeight() + insets.top + insets.bottom + params.topMargin
                        + params.bottomMargin;
            }
            default: {
                ViewGroup.MarginLayoutParams params = (ItemLayoutParams) view.getLayoutParams();
                Rect insets = ((ItemLayoutParams) view.getLayoutParams()).decorInsets;
                return view.getMeasuredWidth() + insets.left + insets.right + params.leftMargin
                        + params.rightMargin;
            }
        }
    }

}
