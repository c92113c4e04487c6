/*
 * Passes image pipeline results to a result callback. On failure it closes the data source and
 * reports the cause with a null bitmap. On a finished result it copies the decoded static bitmap
 * into a mutable ARGB_8888 bitmap, then releases both the image reference and the source.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapDataSubscriber extends com.facebook.datasource.BaseDataSubscriber {
    public final ResultCallbackTask subscriber;

    public BitmapDataSubscriber(ResultCallbackTask subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public final void onFailureImpl(com.facebook.datasource.DataSource dataSource) {
        Throwable throwable = dataSource.getFailureCause();
        dataSource.close();
        this.subscriber.onResult(null, throwable);
    }

    @Override
    public final void onNewResultImpl(com.facebook.datasource.DataSource dataSource) {
        Bitmap receivedBitmap;

        // Intermediate results are ignored: the source is read and closed only once it has
        // finished.
        if (!dataSource.isFinished()) {
            return;
        }

        ClosableRef imageRef = (ClosableRef) dataSource.getResult();
        if (imageRef != null) {
            try {
                DecodedImage result = (DecodedImage) imageRef.get();
                if (result instanceof BitmapImage) {
                    // The copy is taken while the reference is still open, because the finally
                    // block closes it right after.
                    receivedBitmap = ((StaticBitmapImage) result).bitmap.copy(Bitmap.Config.ARGB_8888, true);
                } else {
                    receivedBitmap = null;
                }
            } finally {
                ClosableRef.closeSafely(imageRef);
            }
        } else {
            receivedBitmap = null;
        }
        dataSource.close();
        // A missing or non-bitmap result sends no callback at all.
        if (receivedBitmap != null) {
            this.subscriber.onResult(receivedBitmap, null);
        }
    }
}
