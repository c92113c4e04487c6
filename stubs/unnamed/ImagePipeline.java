// Stand-in for Fresco's ImagePipeline: decodes file, asset, res, content and http(s) URIs with BitmapFactory.
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class ImagePipeline {
    public final Context context;

    public ImagePipeline(Context context) {
        this.context = context;
    }

    /**
     * Local sources are decoded before this returns, so a subscriber hears at once; network sources
     * are fetched on a worker thread and the subscribers hear on the main thread.
     */
    public com.facebook.datasource.DataSource fetchDecodedImage(ImageRequest request, Object callerContext,
            RequestLevel level, Object requestListener, String uiComponentId) {
        // callerContext, level, requestListener and uiComponentId are never read, and no cache is
        // kept, unlike Fresco, which checks its memory and disk caches.
        final com.facebook.datasource.DataSource source = new com.facebook.datasource.DataSource();
        final Uri uri = request.sourceUri;
        String scheme = uri.getScheme();
        if (scheme != null && scheme.startsWith("http")) {
            Thread worker = new Thread(new Runnable() {
                @Override
                public void run() {
                    decodeInto(source, uri);
                }
            }, "image-fetch");
            worker.setDaemon(true);
            worker.start();
        } else {
            // Fresco decodes even local images on its background executors; here the decode runs
            // on the caller's thread.
            decodeInto(source, uri);
        }
        return source;
    }

    private void decodeInto(com.facebook.datasource.DataSource source, Uri uri) {
        try {
            Bitmap bitmap = decode(uri);
            source.setResult(new ClosableRef(new StaticBitmapImage(bitmap)));
        } catch (Throwable t) {
            source.setFailure(t);
        }
    }

    public Bitmap decode(Uri uri) throws IOException {
        String scheme = uri.getScheme();
        Bitmap bitmap;
        if (scheme == null || "file".equals(scheme)) {
            bitmap = BitmapFactory.decodeFile(uri.getPath());
        } else if ("res".equals(scheme)) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), Integer.parseInt(uri.getLastPathSegment()));
        } else {
            InputStream in = open(uri, scheme);
            try {
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        }
        if (bitmap == null) {
            throw new IOException("cannot decode " + uri);
        }
        return bitmap;
    }

    private InputStream open(Uri uri, String scheme) throws IOException {
        if ("asset".equals(scheme)) {
            String path = uri.getPath();
            while (path.startsWith("/")) {
                path = path.substring(1);
            }
            return context.getAssets().open(path);
        }
        if (scheme.startsWith("http")) {
            HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() / 100 != 2) {
                connection.disconnect();
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + uri);
            }
            return connection.getInputStream();
        }
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        return in;
    }
}
