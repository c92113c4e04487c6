// Stand-in for androidx.swiperefreshlayout CircularProgressDrawable: draws a ring arc, either the determinate progress or a spinning indeterminate arc.
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

public final class ProgressRingDrawable extends Drawable implements Animatable {

    private static final long TURN_MILLIS = 1332L;

    public final RingState ring = new RingState();

    private final RectF arcBounds = new RectF();

    private ValueAnimator animator;

    private boolean running;

    /**
     * The context is ignored here, while CircularProgressDrawable reads its resources to scale
     * sizes by screen density.
     */
    public ProgressRingDrawable(Context context) {
    }

    @Override
    public void draw(Canvas canvas) {
        float inset = ring.strokeWidth / 2f + 1f;
        arcBounds.set(getBounds());
        float side = Math.min(arcBounds.width(), arcBounds.height());
        float cx = arcBounds.centerX();
        float cy = arcBounds.centerY();
        arcBounds.set(cx - side / 2f + inset, cy - side / 2f + inset, cx + side / 2f - inset, cy + side / 2f - inset);
        if (arcBounds.width() <= 0f) {
            return;
        }
        ring.paint.setColor(ring.currentColor);
        ring.paint.setStrokeWidth(ring.strokeWidth);
        if (running) {
            // CircularProgressDrawable grows and shrinks its spinning arc and cycles through the
            // ring colours; this stub spins a fixed 270-degree arc in currentColor only.
            canvas.drawArc(arcBounds, ring.rotation * 360f - 90f, 270f, false, ring.paint);
        } else if (ring.progress > 0f) {
            canvas.drawArc(arcBounds, -90f, Math.min(1f, ring.progress) * 360f, false, ring.paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        ring.paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return ring.paint.getAlpha();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        ring.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(TURN_MILLIS);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    ring.rotation = (Float) animation.getAnimatedValue();
                    invalidateSelf();
                }
            });
        }
        running = true;
        if (!animator.isStarted()) {
            animator.start();
        }
        invalidateSelf();
    }

    @Override
    public void stop() {
        running = false;
        if (animator != null) {
            animator.cancel();
        }
        ring.rotation = 0f;
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        return running;
    }
}
