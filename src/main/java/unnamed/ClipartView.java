/*
 * Shows one picture in a fixed square image view. Web URIs are fetched through AssetServer.open on
 * a new thread and decoded to a bitmap, which is set back on the main thread; any other URI is
 * handed straight to the image view. The colour filter goes to the inner image view.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.InputStream;

/**
 * A clipart sticker: the picture at uri, 120 dp, recoloured by setColorFilter (hue). Pictures from
 * the asset server are downloaded on a worker thread; other URIs load as SimpleDraweeView does.
 */
public final class ClipartView extends FrameLayout {
    public final Uri uri;
    public final SimpleDraweeView imageView;

    public ClipartView(Context context, Uri uri) {
        super(context);
        this.uri = uri;
        // dp to pixels, rounded: density 2.0 gives 240 px, 3.0 gives 360.
        int size = Math.round(120 * context.getResources().getDisplayMetrics().density);
        imageView = new SimpleDraweeView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(size, size));
        setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        load();
    }

    public final void load() {
        String scheme = uri.getScheme();
        // A null scheme matches neither test and goes to setImageURI.
        if (!"http".equals(scheme) && !"https".equals(scheme)) {
            imageView.setImageURI(uri);
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        // Views may only be touched on the main thread, hence the handler post at the end.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    InputStream in = AssetServer.open(uri);
                    try {
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                    }
                } catch (Exception e) {
                    // the sticker stays empty
                }
                final Bitmap result = bitmap;
                // A failed download or undecodable data leaves the bitmap null, and then nothing
                // is posted.
                if (result != null) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageBitmap(result);
                        }
                    });
                }
            }
        }, "clipart-load").start();
    }

    public final void setColorFilter(ColorFilter filter) {
        imageView.setColorFilter(filter);
    }
}
