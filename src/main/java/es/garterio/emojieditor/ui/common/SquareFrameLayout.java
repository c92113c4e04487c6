/*
 * Frame layout that measures itself square by handing one of its two measure specs to FrameLayout
 * for both width and height. The spec is picked by the dimension mode, which is read from the XML
 * dimension attribute or set through setDimension.
 */
package es.garterio.emojieditor.ui.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import es.garterio.emojieditor.R;

import unnamed.DimensionMode;

/**
 * A square frame layout which can apply width or height to its dimension
 *
 * @see {@link #setDimension(DimensionMode)} to change the dimension.
 */
public class SquareFrameLayout extends FrameLayout {

    public DimensionMode dimension = DimensionMode.WIDTH;

    public SquareFrameLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(
                    attrs, R.styleable.SquareFrameLayout, 0, 0);
            // Zero selects WIDTH; any other value selects HEIGHT.
            final int dim = a.getInt(R.styleable.SquareFrameLayout_dimension, 0);
            if (dim == 0) {
                dimension = DimensionMode.WIDTH;
            } else {
                dimension = DimensionMode.HEIGHT;
            }
            a.recycle();
        }
    }

    public DimensionMode getDimension() {
        return dimension;
    }

    public void setDimension(DimensionMode dimension) {
        // No relayout is requested here, so the new mode applies at the next measure pass.
        this.dimension = dimension;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (dimension == DimensionMode.WIDTH) {
            // For example, a width spec of exactly 120px gives a 120 by 120 layout whatever the
            // height spec says.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        } else {
            super.onMeasure(heightMeasureSpec, heightMeasureSpec);
        }
    }
}
