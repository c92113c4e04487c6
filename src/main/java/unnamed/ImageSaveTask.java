/*
 * Runs one of two background image jobs, chosen by kind. Kind 1 scales the image at the first Uri
 * to fit 512 by 512 and writes it as a PNG into a cache directory. Kind 0 saves the image at that
 * Uri to the gallery. A context that has been collected is reported as an IllegalStateException
 * result. onPostExecute hands the outcome to the listener given to the matching constructor.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ImageSaveTask extends AsyncTask {
    /**
     * Only the constructors set this: 1 for the PNG export and 0 for the gallery save.
     */
    public final int kind;
    public final Object listener;
    public final ContextReference contextRef;

    public ImageSaveTask(Context context, PngExportListener callback) {
        this.kind = 1;
        this.contextRef = new ContextReference(context);
        this.listener = callback;
    }

    public ImageSaveTask(Context context, GallerySaveListener callback) {
        this.kind = 0;
        this.contextRef = new ContextReference(context);
        this.listener = callback;
    }

    @Override
    public final Object doInBackground(Object[] uris) {
        switch (this.kind) {
            // Reached for kind 1, the only other value the constructors set.
            default: {
                Uri imageUri = ((Uri[]) uris)[0];
                try {
                    Context context = (Context) contextRef.get();
                    if (context == null) {
                        return new SaveResult(null, new IllegalStateException("Context lost"));
                    }
                    String lastSegment = imageUri.getLastPathSegment();
                    // Swaps the extension, so "a.webp" becomes "a.png". A null or empty name falls
                    // through to the "Wrong uri" result.
                    String fileName = lastSegment == null ? null : lastSegment.replace(".webp", ".png");
                    if (!TextUtils.isEmpty(fileName)) {
                        File cacheDir = CacheDirs.resolveCacheDirectory(context);

                        File outputFile = new File(cacheDir, fileName);
                        try (FileOutputStream fos = new FileOutputStream(outputFile)) {
                            // Fits the image within 512 by 512 with FIT_CENTER and compresses it
                            // as PNG at quality 100. try-with-resources closes the stream even
                            // when writing fails.
                            AdUtils.writeScaledBitmap(AdUtils.loadBitmap(imageUri), fos, 512, 512, 0, ImageView.ScaleType.FIT_CENTER, Bitmap.CompressFormat.PNG, 100);
                        }

                        return new SaveResult(outputFile, null);
                    }
                    return new SaveResult(null, new IllegalArgumentException("Wrong uri"));
                } catch (IOException e) {
                    // An IOException becomes the error in the result instead of propagating.
                    return new SaveResult(null, e);
                }
            }
            case 0: {
                try {
                    Context context = (Context) contextRef.get();
                    if (context == null) {
                        // Kind 0 returns the exception itself as the result, with null meaning
                        // success.
                        return new IllegalStateException("Context lost");
                    }
                    Uri uri = ((Uri[]) uris)[0];
                    AdUtils.saveImageToGallery(context, uri, ImageDefaults.DEFAULT_MIME_TYPE, ImageDefaults.DEFAULT_FOLDER);
                    return null;
                } catch (IOException e) {
                    return e;
                }
            }
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        switch (this.kind) {
            default:
                SaveCallback callback = (SaveCallback) listener;
                SaveResult saveResult = (SaveResult) result;
                // Exactly one of file and error is non-null, according to the branches of
                // doInBackground.
                callback.accept((File) saveResult.file, (Throwable) saveResult.error);
                return;
            case 0:
                ((ErrorCallback) listener).onError((Throwable) result);
                return;
        }
    }
}
