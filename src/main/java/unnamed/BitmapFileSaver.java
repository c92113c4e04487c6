/*
 * Receives a bitmap or an error, writes the bitmap into the file at the URI's path at quality 70,
 * scaled to the stored width, height and mode with FIT_CENTER, and then runs a follow-up
 * compression pass on that file. An error from the input or from the write deletes the file at
 * that path. The wrapped listener is called once either way.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class BitmapFileSaver implements ResultListener {
    public final Uri uri;
    public final int width;
    public final int height;
    public final int mode;
    public final Bitmap.CompressFormat compressFormat;
    public final ResultListener callback;

    public BitmapFileSaver(Uri uri, int width, int height, int mode, Bitmap.CompressFormat compressFormat, ResultCallbackTask callback) {
        this.uri = uri;
        this.width = width;
        this.height = height;
        this.mode = mode;
        this.compressFormat = compressFormat;
        this.callback = callback;
    }

    @Override
    public final void onResult(Object result, Object error) {
        int width = this.width;
        int height = this.height;
        int mode = this.mode;
        Bitmap.CompressFormat compressFormat = this.compressFormat;
        Bitmap bitmap = (Bitmap) result;
        Throwable th = (Throwable) error;
        String tag = EditorFragment.TAG;
        Uri uri = this.uri;
        if (th == null) {
            // Opening the stream by path creates or truncates the file. Try-with-resources closes
            // it even when the write throws, and an IOException becomes the error reported below.
            try (FileOutputStream fileOutputStream = new FileOutputStream(uri.getPath())) {
                AdUtils.writeScaledBitmap(bitmap, fileOutputStream, width, height, mode, ImageView.ScaleType.FIT_CENTER, compressFormat, 70);
            } catch (IOException e) {
                th = e;
            }
            if (th == null) {
                // A failure here leaves the written file in place
                try {
                    AdUtils.compressImageFile(uri);
                } catch (Throwable ignored) {
                }
            }
        }
        // This also runs when the error arrived with the input and nothing was written, removing
        // whatever file is at that path. The boolean from delete is ignored.
        if (th != null) {
            new File(uri.getPath()).delete();
        }
        // On success the listener gets the URI and a null error; on failure it gets a null URI and
        // the error.
        uri = th != null ? null : uri;
        this.callback.onResult(uri, th);
    }
}
