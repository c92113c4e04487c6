// Stand-in for Fresco's CloseableStaticBitmap: a single (not animated) decoded Bitmap.
package unnamed;

import android.graphics.Bitmap;

public final class StaticBitmapImage extends BitmapImage {
    public final Bitmap bitmap;

    public StaticBitmapImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
