/*
 * Image view that shows a ProgressRingDrawable, styled once from the XML color and stroke width,
 * and runs it either as a spinner or as a partial ring. Visibility drives the drawable: attaching
 * while visible, or becoming visible, sets it as the image and starts its animation in
 * indeterminate mode, while detaching or hiding stops and hides it. Progress is kept as a whole
 * percent and is copied to the ring as a fraction only in determinate mode; setIndeterminate
 * reapplies it when switching.
 */
package es.garterio.emojieditor.ui.common;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import es.garterio.emojieditor.R;

import unnamed.ProgressAnimationCallback;
import unnamed.ProgressRingDrawable;
import unnamed.RingState;

/**
 * Custom progress bar based on AppCompatImageView
 */
public class ProgressBar extends AppCompatImageView {

    public long startTime;

    public boolean indeterminate;
    public int progress;

    public final ProgressRingDrawable progressDrawable;
    public final ProgressAnimationCallback determinateCallback = new ProgressAnimationCallback(this, 1);
    public final ProgressAnimationCallback indeterminateCallback = new ProgressAnimationCallback(this, 0);

    public ProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        progressDrawable = new ProgressRingDrawable(getContext());
        final Resources res = getResources();
        final float density = res.getDisplayMetrics().density;
        int color = Color.WHITE;
        // The default stroke is 2.5dp rounded to whole pixels, e.g. density 3 gives 7.5, which
        // rounds to 8.
        float width = Math.round(density * 2.5f);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(
                    attrs, R.styleable.ProgressBar, 0, 0);
            color = a.getColor(R.styleable.ProgressBar_color, color);
            width = a.getDimension(R.styleable.ProgressBar_strokeWidth, width);
            // This default of true applies only when attributes are given; with null attrs the
            // field stays false.
            indeterminate = a.getBoolean(R.styleable.ProgressBar_indeterminate, true);
            progress = a.getInteger(R.styleable.ProgressBar_progress, 0);
            a.recycle();
        }

        // One-color palette whose index and current color both point at that color.
        int[] colors = new int[]{color};
        RingState ring = progressDrawable.ring;
        ring.colors = colors;
        ring.colorIndex = 0;
        ring.currentColor = colors[0];
        progressDrawable.invalidateSelf();
        ring.strokeWidth = width;
        ring.paint.setStrokeWidth(width);
        progressDrawable.invalidateSelf();
        progressDrawable.setAlpha(255);

        // In the layout editor preview the ring is set directly and shown at a fixed 30 percent,
        // which is ring progress 0.3.
        if (isInEditMode()) {
            setImageDrawable(progressDrawable);
            setIndeterminate(false);
            setProgress(30);
        }
    }

    /**
     * Gets the {@link ProgressRingDrawable} used drawing this View
     *
     */
    public ProgressRingDrawable getProgressDrawable() {
        return progressDrawable;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Replays the visible case so that a view attached while already visible sets and starts
        // its drawable.
        if (getVisibility() == VISIBLE) {
            onVisibilityChanged(this, VISIBLE);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching is handled like GONE so the drawable stops animating.
        onVisibilityChanged(this, GONE);
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldw, int oldh) {
        super.onSizeChanged(width, height, oldw, oldh);
        // Bounds are the view minus its padding, e.g. 100x100 with 8px padding on each side gives
        // (8, 8, 92, 92); a zero width or height is skipped.
        if (progressDrawable != null && width != 0 && height != 0) {
            final int left = getPaddingLeft();
            final int top = getPaddingTop();
            final int right = width - getPaddingRight();
            final int bottom = height - getPaddingBottom();
            progressDrawable.setBounds(left, top, right, bottom);
        }
    }

    @Override
    public final void onVisibilityChanged(@NonNull View changedView, int visibility) {
        if (visibility == VISIBLE) {
            setImageDrawable(progressDrawable);
            if (indeterminate) {
                progressDrawable.start();
            }
            progressDrawable.setVisible(true, false);
        } else {
            if (progressDrawable != null) {
                progressDrawable.stop();
                progressDrawable.setVisible(false, false);
            }
        }
    }

    public void setIndeterminate(boolean indeterminate) {
        this.indeterminate = indeterminate;
        if (indeterminate) {
            progressDrawable.start();
        } else {
            progressDrawable.stop();
        }
        // Reapplies the stored percent so switching to determinate shows it at once.
        setProgress(progress);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        if (!indeterminate) {
            // Percent becomes a fraction, e.g. 45 becomes 0.45, and values outside 0 to 100 pass
            // through unchanged. In indeterminate mode the value is only stored.
            progressDrawable.ring.progress = progress / 100f;
            progressDrawable.invalidateSelf();
        }
    }
}
