/*
 * Vertical slider drawn as a downward-pointing triangle, with a round thumb that moves along its
 * height; the top of the track is max and the bottom is min. onMeasure fixes the width, the thumb
 * radius and the track bounds used by onDraw and onTouchEvent, so touches map to progress only
 * after a measure pass. Changes from setProgress and from touches both call the listener's target
 * directly.
 */
package es.garterio.emojieditor.editor.ui.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import es.garterio.emojieditor.R;

import unnamed.Listener;
import unnamed.ListenerAdapter;
import unnamed.OnSeekBarChangeListener;

public class SeekBar extends View {
    public final Path trackPath;
    public final Paint fillPaint;
    public final Paint strokePaint;
    /**
     * thumbRadius, trackTop and trackBottom stay zero until onMeasure sets them.
     */
    public float thumbRadius;
    public float trackTop;
    public float trackBottom;
    public int progress;
    public int max;
    public int min;
    public int thumbColor;
    public int trackColor;
    public OnSeekBarChangeListener changeListener;
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL.
     */
    public boolean dragging;

    public SeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Software rendering lets the stroke paint's shadow layer draw on a path, which
        // hardware-accelerated canvases do not support on older Android versions.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        trackPath = new Path();
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(1 * getResources().getDisplayMetrics().density);
        strokePaint.setAntiAlias(true);
        // Start with light gray.
        strokePaint.setColor(0xFFC0C0C0);
        strokePaint.setShadowLayer(Math.min(25, 1.5f * getResources().getDisplayMetrics().density), 1, 1, Color.BLACK);

        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.SeekBar, 0, 0);
            trackColor = attributes.getColor(R.styleable.SeekBar_track, 0xFFFCFCFC);
            thumbColor = attributes.getColor(R.styleable.SeekBar_thumb, Color.WHITE);
            min = attributes.getColor(R.styleable.SeekBar_min, 0);
            max = attributes.getColor(R.styleable.SeekBar_max, 100);
            progress = attributes.getColor(R.styleable.SeekBar_progress, 0);
            attributes.recycle();
        }
    }

    /**
     * Lowering max pulls progress down to it through setProgress, so the listener hears about the
     * clamp; setMin raises progress the same way.
     */
    public void setMax(int max) {
        if (max != this.max) {
            this.max = max;
            setProgress(Math.min(max, progress));
        }
    }

    public void setMin(int min) {
        if (min != this.min) {
            this.min = min;
            setProgress(Math.max(min, progress));
        }
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.changeListener = listener;
    }

    /**
     * The listener must be a ListenerAdapter whose target is a Listener, because both casts happen
     * before onChanged is called.
     */
    public void setProgress(int progress) {
        if (progress != this.progress) {
            this.progress = progress;
            invalidate();
            if (changeListener != null) {
                ((Listener) ((ListenerAdapter) changeListener).target).onChanged();
            }
        }
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Maps progress linearly from trackBottom at min to trackTop at max. With a track from 20 to
     * 220, min 0, max 100 and progress 25, the result is 220 - 200 * 25 / 100 = 170.
     */
    private float getThumbPosition() {
        float range = trackBottom - trackTop;
        return Math.round(trackBottom - (range * (progress - min) / (max - min)));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final float startX = getPaddingLeft();
        final float endX = getWidth() - getPaddingRight();
        // These match trackBottom and trackTop from onMeasure, so the triangle's top edge and
        // bottom tip line up with the thumb's end positions.
        final float bottomY = getHeight() - thumbRadius - getPaddingBottom();
        final float topY = getPaddingTop() + thumbRadius;

        trackPath.reset();
        trackPath.moveTo((startX + endX) / 2.0f, bottomY);
        trackPath.lineTo(startX, topY);
        trackPath.lineTo(endX, topY);
        trackPath.lineTo((startX + endX) / 2.0f, bottomY);
        fillPaint.setColor(trackColor);

        // The stroked outline with its shadow is drawn first, then the same triangle is filled
        // over it with trackColor.
        canvas.drawPath(trackPath, strokePaint);
        trackPath.reset();
        trackPath.moveTo((startX + endX) / 2.0f, bottomY);
        trackPath.lineTo(startX, topY);
        trackPath.lineTo(endX, topY);
        trackPath.lineTo((startX + endX) / 2.0f, bottomY);
        fillPaint.setColor(trackColor);

        canvas.drawPath(trackPath, fillPaint);

        // The thumb is drawn in three layers: a translucent halo 1.5dp larger, a grey disc offset
        // 0.8dp right and down as a shadow, then the thumb itself in thumbColor.
        fillPaint.setColor(0x60D0D0D0);
        canvas.drawCircle(getWidth() / 2, getThumbPosition(), thumbRadius +
                1.5f * getResources().getDisplayMetrics().density, fillPaint);

        fillPaint.setColor(0xFFC0C0C0);
        canvas.drawCircle(getWidth() / 2 + 0.8f * getResources().getDisplayMetrics().density,
                getThumbPosition() + 0.8f * getResources().getDisplayMetrics().density,
                thumbRadius, fillPaint);
        fillPaint.setColor(thumbColor);
        canvas.drawCircle(getWidth() / 2, getThumbPosition(), thumbRadius, fillPaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Unless the parent fixes the width exactly, it is forced to the seekbar_width dimension
        // plus horizontal padding.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            int defaultWidth = getResources().getDimensionPixelSize(R.dimen.seekbar_width);
            int widthWithPadding = defaultWidth + getPaddingLeft() + getPaddingRight();
            int adjustedWidth = Math.round(widthWithPadding);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(adjustedWidth, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The thumb radius is the inner width divided by 2.3, so the thumb is a little narrower
        // than the view: an inner width of 46px gives a radius of 20px.
        thumbRadius = ((getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) / 2.3f);
        trackTop = getPaddingTop() + thumbRadius;
        trackBottom = getMeasuredHeight() - getPaddingBottom() - thumbRadius;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                float y = e.getY();
                float thumbPos = getThumbPosition();
                // A press more than 1.5 thumb radii away from the thumb jumps progress to the
                // touched point. A press near the thumb keeps the value and only starts dragging.
                if (Math.abs(y - thumbPos) > thumbRadius * 1.5f) {
                    y = Math.min(Math.max(trackTop, y), trackBottom);
                    // The touch y is clamped to the track and inverted. With a track from 20 to
                    // 220, min 0 and max 100, y = 70 gives 1 - 50 / 200 = 0.75, so progress is 75.
                    progress = Math.round(min +
                            ((max - min) * (1.0f - (y - trackTop) / (trackBottom - trackTop))));
                    invalidate();
                    if (changeListener != null) {
                        ((Listener) ((ListenerAdapter) changeListener).target).onChanged();
                    }
                }
                // Stops the parent from intercepting later moves, so a scrolling container cannot
                // take over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                dragging = true;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    y = e.getY();
                    y = Math.min(Math.max(trackTop, y), trackBottom);
                    // Progress is written directly, not through setProgress, so every move redraws
                    // and calls the listener, even when the rounded value is unchanged.
                    progress = Math.round(min +
                            ((max - min) * (1.0f - (y - trackTop) / (trackBottom - trackTop))));
                    invalidate();
                    if (changeListener != null) {
                        ((Listener) ((ListenerAdapter) changeListener).target).onChanged();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                }
                return true;
        }
        return super.onTouchEvent(e);
    }
}
