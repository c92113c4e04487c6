// Stand-in for androidx.recyclerview GridLayoutManager: lays the item views out in rows of spanCount equal columns (vertical scrolling); a SpanSizeLookup lets an item take several columns.
package androidx.recyclerview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import unnamed.BaseViewHolder;

public class GridLayoutManager extends LinearLayoutManager {

    int spanCount = 1;

    /** Initial prefetch item count; stored only (the stand-in lays out every item). */
    public int initialPrefetchItemCount;

    /** Span size of each adapter position; null gives every item one column. */
    public SpanSizeLookup spanSizeLookup;

    public GridLayoutManager(Context context, int spanCount) {
        super(context, VERTICAL, false);
        setSpanCount(spanCount);
    }

    /** Constructor used for app:layoutManager; reads app:spanCount. */
    public GridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        orientation = VERTICAL;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, es.garterio.emojieditor.R.styleable.RecyclerView, defStyleAttr, defStyleRes);
            setSpanCount(a.getInt(es.garterio.emojieditor.R.styleable.RecyclerView_spanCount, 1));
            a.recycle();
        }
    }

    public int getSpanCount() {
        return spanCount;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = Math.max(1, spanCount);
    }

    private int spanSize(int position) {
        int size = spanSizeLookup != null ? spanSizeLookup.getSpanSize(position) : 1;
        return Math.max(1, Math.min(size, spanCount));
    }

    @Override
    void measureItems(RecyclerView view, int widthMeasureSpec, int heightMeasureSpec) {
        int paddingH = view.getPaddingLeft() + view.getPaddingRight();
        int paddingV = view.getPaddingTop() + view.getPaddingBottom();
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int available = View.MeasureSpec.getSize(widthMeasureSpec) - paddingH;
        int count = view.getChildCount();
        if (widthMode == View.MeasureSpec.UNSPECIFIED) {
            // No width to share: the widest item sets the column width.
            int widest = 0;
            for (int i = 0; i < count; i++) {
                View child = view.getChildAt(i);
                child.measure(unspecified, unspecified);
                widest = Math.max(widest, child.getMeasuredWidth());
            }
            available = widest * spanCount;
        }
        available = Math.max(0, available);
        int top = view.getPaddingTop();
        int rowHeight = 0;
        int span = 0;
        int rowStart = 0;
        for (int i = 0; i < count; i++) {
            View child = view.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            BaseViewHolder holder = params.holder;
            int size = spanSize(holder != null ? holder.position : i);
            if (span + size > spanCount) {
                placeRow(view, rowStart, i, top);
                top += rowHeight;
                rowHeight = 0;
                span = 0;
                rowStart = i;
            }
            int left = available * span / spanCount;
            int right = available * (span + size) / spanCount;
            Rect insets = view.decorationInsets(child);
            int usedH = params.leftMargin + params.rightMargin + insets.left + insets.right;
            int usedV = params.topMargin + params.bottomMargin + insets.top + insets.bottom;
            int childWidthSpec = View.MeasureSpec.makeMeasureSpec(Math.max(0, right - left - usedH), View.MeasureSpec.EXACTLY);
            int childHeightSpec = ViewGroup.getChildMeasureSpec(unspecified, usedV, params.height);
            child.measure(childWidthSpec, childHeightSpec);
            params.frameLeft = view.getPaddingLeft() + left + insets.left + params.leftMargin;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + usedV);
            span += size;
        }
        if (count > 0) {
            placeRow(view, rowStart, count, top);
            top += rowHeight;
        }
        view.contentWidth = available + paddingH;
        view.contentHeight = top + view.getPaddingBottom();
        if (count == 0) {
            view.contentHeight = paddingV;
        }
    }

    private static void placeRow(RecyclerView view, int from, int to, int top) {
        for (int i = from; i < to; i++) {
            View child = view.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            params.frameTop = top + params.decorInsets.top + params.topMargin;
        }
    }

    /** Number of columns each adapter position takes. */
    public abstract static class SpanSizeLookup {

        public abstract int getSpanSize(int position);
    }
}
