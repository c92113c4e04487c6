// Stand-in for Fresco SimpleDraweeView: an ImageView that decodes file, content, asset (asset:///x), resource (res:///id) and http(s) image URIs with BitmapFactory and shows them, with an optional placeholder and an overlay drawable.
package com.facebook.drawee.view;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SimpleDraweeView extends ImageView {

    /** Largest decoded side; bigger images are sampled down. */
    private static final int MAX_SIDE = 1024;

    private static ExecutorService networkExecutor;

    private static Handler mainHandler;

    private Uri uri;

    private Drawable placeholder;

    private Drawable overlay;

    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Uri getImageUri() {
        return uri;
    }

    public void setImageURI(String uriString) {
        setImageURI(uriString != null ? Uri.parse(uriString) : null);
    }

    /** Shows the image at uri; the placeholder shows while there is none (or it cannot be read). */
    @Override
    public void setImageURI(Uri uri) {
        this.uri = uri;
        if (uri == null) {
            setImageDrawable(placeholder);
            return;
        }
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            setImageDrawable(placeholder);
            final Uri requested = uri;
            final Context context = getContext();
            // Each http(s) request downloads and decodes again with no cache, unlike Fresco, which
            // keeps decoded images in memory and encoded ones on disk.
            executor().execute(new Runnable() {
                @Override
                public void run() {
                    final Bitmap bitmap = decode(context, requested);
                    handler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (requested.equals(SimpleDraweeView.this.uri)) {
                                showBitmap(bitmap);
                            }
                        }
                    });
                }
            });
            return;
        }
        // Images other than http(s) are read and decoded at once on the calling thread here, while
        // Fresco's pipeline loads every URI in the background.
        showBitmap(decode(getContext(), uri));
    }

    private void showBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            setImageBitmap(bitmap);
        } else {
            setImageDrawable(placeholder);
        }
    }

    public void setPlaceholderImage(int resId) {
        setPlaceholderImage(resId != 0 ? getContext().getDrawable(resId) : null);
    }

    public void setPlaceholderImage(Drawable drawable) {
        boolean showing = getDrawable() == null || getDrawable() == placeholder;
        placeholder = drawable;
        if (showing) {
            setImageDrawable(drawable);
        }
    }

    /** Drawable drawn over the whole view, above the image (null for none). */
    public void setOverlayImage(Drawable drawable) {
        overlay = drawable;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (overlay != null) {
            overlay.setBounds(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                    getHeight() - getPaddingBottom());
            overlay.draw(canvas);
        }
    }

    /** Decodes the image at uri, or null when it cannot be read. */
    public static Bitmap decode(Context context, Uri uri) {
        byte[] data;
        try {
            data = readAll(context, uri);
        } catch (IOException | RuntimeException e) {
            return null;
        }
        if (data == null) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        int sample = 1;
        while (bounds.outWidth / (sample * 2) >= MAX_SIDE || bounds.outHeight / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    private static byte[] readAll(Context context, Uri uri) throws IOException {
        String scheme = uri.getScheme();
        InputStream in;
        if (scheme == null || "file".equals(scheme)) {
            List<String> segments = uri.getPathSegments();
            if (!segments.isEmpty() && "android_asset".equals(segments.get(0))) {
                in = context.getAssets().open(uri.getPath().substring("/android_asset/".length()));
            } else {
                in = new FileInputStream(uri.getPath());
            }
        } else if ("asset".equals(scheme)) {
            String path = uri.getPath();
            in = context.getAssets().open(path.startsWith("/") ? path.substring(1) : path);
        } else if ("res".equals(scheme)) {
            in = context.getResources().openRawResource(Integer.parseInt(uri.getLastPathSegment()));
        } else if ("http".equals(scheme) || "https".equals(scheme)) {
            HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try {
                if (connection.getResponseCode() / 100 != 2) {
                    return null;
                }
                try (InputStream body = connection.getInputStream()) {
                    return readStream(body);
                }
            } finally {
                connection.disconnect();
            }
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme) || ContentResolver.SCHEME_ANDROID_RESOURCE.equals(scheme)) {
            in = context.getContentResolver().openInputStream(uri);
        } else {
            return null;
        }
        if (in == null) {
            return null;
        }
        try {
            return readStream(in);
        } finally {
            in.close();
        }
    }

    private static byte[] readStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[16384];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static synchronized ExecutorService executor() {
        if (networkExecutor == null) {
            networkExecutor = Executors.newFixedThreadPool(2, new java.util.concurrent.ThreadFactory() {
                @Override
                public Thread newThread(Runnable runnable) {
                    Thread thread = new Thread(runnable, "SimpleDraweeView");
                    thread.setDaemon(true);
                    return thread;
                }
            });
        }
        return networkExecutor;
    }

    private static synchronized Handler handler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
