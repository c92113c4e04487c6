// Stand-in for androidx.recyclerview LinearLayoutManager: stacks the item views in one column (VERTICAL) or one row (HORIZONTAL), scrolling along that axis.
package androidx.recyclerview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = 0;

    public static final int VERTICAL = 1;

    int orientation = VERTICAL;

    boolean reverseLayout;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
        this.reverseLayout = reverseLayout;
    }

    /** Constructor used for app:layoutManager; reads android:orientation and app:reverseLayout. */
    public LinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, es.garterio.emojieditor.R.styleable.RecyclerView, defStyleAttr, defStyleRes);
            orientation = a.getInt(es.garterio.emojieditor.R.styleable.RecyclerView_android_orientation, VERTICAL);
            reverseLayout = a.getBoolean(es.garterio.emojieditor.R.styleable.RecyclerView_reverseLayout, false);
            a.recycle();
        }
    }

    public int getOrientation() {
        return orientation;
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    @Override
    void measureItems(RecyclerView view, int widthMeasureSpec, int heightMeasureSpec) {
        boolean vertical = orientation == VERTICAL;
        int paddingH = view.getPaddingLeft() + view.getPaddingRight();
        int paddingV = view.getPaddingTop() + view.getPaddingBottom();
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int count = view.getChildCount();
        int along = 0;
        int across = 0;
        int[] sizes = new int[count];
        for (int i = 0; i < count; i++) {
            View child = view.getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            Rect insets = view.decorationInsets(child);
            int usedH = paddingH + params.leftMargin + params.rightMargin + insets.left + insets.right;
            int usedV = paddingV + params.topMargin + params.bottomMargin + insets.top + insets.bottom;
            int childWidthSpec = ViewGroup.getChildMeasureSpec(vertical ? widthMeasureSpec : unspecified, usedH, params.width);
            int childHeightSpec = ViewGroup.getChildMeasureSpec(vertical ? unspecified : heightMeasureSpec, usedV, params.height);
            child.measure(childWidthSpec, childHeightSpec);
            int w = child.getMeasuredWidth() + usedH - paddingH;
            int h = child.getMeasuredHeight() + usedV - paddingV;
            sizes[i] = vertical ? h : w;
            along += sizes[i];
            across = Math.max(across, vertical ? w : h);
        }
        int offset = 0;
        for (int j = 0; j < count; j++) {
            int i = reverseLayout ? count - 1 - j : j;
            View child = view.getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            Rect insets = params.decorInsets;
            if (vertical) {
                params.frameLeft = view.getPaddingLeft() + insets.left + params.leftMargin;
                params.frameTop = view.getPaddingTop() + offset + insets.top + params.topMargin;
            } else {
                params.frameLeft = view.getPaddingLeft() + offset + insets.left + params.leftMargin;
                params.frameTop = view.getPaddingTop() + insets.top + params.topMargin;
            }
            offset += sizes[i];
        }
        view.contentWidth = (vertical ? across : along) + paddingH;
        view.contentHeight = (vertical ? along : across) + paddingV;
    }
}
