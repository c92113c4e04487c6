/*
 * Wraps an already drawn bitmap as a Callable, so a background runner can take it like any other
 * task result.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.concurrent.Callable;

/** Kind 2: hands over the bitmap drawn by the editor, so encoding can run as a background task. */
public final class BitmapTask implements Callable {
    public final int kind;
    public final Bitmap bitmap;

    public BitmapTask(int kind, Bitmap bitmap) {
        this.kind = kind;
        this.bitmap = bitmap;
    }

    @Override
    public Object call() {
        return bitmap;
    }
}
