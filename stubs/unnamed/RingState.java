// Stand-in for androidx.swiperefreshlayout CircularProgressDrawable's Ring: colours, stroke and the arc's progress.
package unnamed;

import android.graphics.Paint;

public final class RingState {

    public final Paint paint = new Paint();

    public int[] colors = new int[]{0xFF000000};

    public int colorIndex;

    public int currentColor = 0xFF000000;

    public float strokeWidth = 5f;

    /** Determinate progress, 0 to 1. */
    public float progress;

    /** Rotation of the indeterminate arc, 0 to 1 of a turn. */
    public float rotation;

    public RingState() {
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
    }
}
