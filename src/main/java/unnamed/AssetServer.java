/*
 * Downloads JSON catalogue lists on the io executor and hands each outcome back as one
 * RemovalEvent holding either the parsed list or an error text. fetchList sends the request
 * through open, which rejects any non-200 status, and through readAll, which drains and closes the
 * stream. The typed fetch methods only choose the array class Gson fills.
 */
package unnamed;

import android.app.Application;
import android.net.Uri;

import com.google.gson.Gson;

import es.garterio.emojieditor.model.ClipartCategory;
import es.garterio.emojieditor.model.TemplateCategory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

/**
 * Client of the asset server that serves the catalogues (stickers_v2, templates, typefaces) and
 * their files under static/. Requests run on the io executor; answers arrive as RemovalEvent values.
 */
public final class AssetServer {
    /**
     * Where the asset server is. A setting, not a constant of the code: the system property
     * "emojieditor.asset_server" (e.g. set by the run command to the local server it started);
     * without it, the server on this machine's default port.
     */
    public static final Uri BASE_URI = Uri.parse(System.getProperty("emojieditor.asset_server", "http://localhost:8089"));

    public final Application application;
    public final AppExecutors executors;

    public AssetServer(Application application, AppExecutors executors) {
        this.application = application;
        this.executors = executors;
    }

    public final androidx.lifecycle.LiveData fetchStickers(String path) {
        return fetchList(path, ClipartCategory[].class);
    }

    public final androidx.lifecycle.LiveData fetchTemplates(String path) {
        return fetchList(path, TemplateCategory[].class);
    }

    public final androidx.lifecycle.LiveData fetchTypefaces(String path) {
        return fetchList(path, FontGroup[].class);
    }

    /** GETs BASE_URI/path and posts the JSON array parsed as a List, or the error. */
    public final androidx.lifecycle.LiveData fetchList(final String path, final Class<? extends Object[]> type) {
        // The value is returned before the request starts; observers get exactly one event later,
        // since every failure is caught into the error branch.
        final ObservableValue response = new ObservableValue();
        executors.ioExecutor.execute(new Runnable() {
            @Override
            public void run() {
                RemovalEvent event;
                try {
                    // appendPath encodes path as one segment, so fetchStickers("stickers_v2") asks
                    // for BASE_URI/stickers_v2 and a slash inside path is escaped, not a new
                    // level.
                    byte[] body = readAll(open(BASE_URI.buildUpon().appendPath(path).build()));
                    Object[] items = new Gson().fromJson(new String(body, "UTF-8"), type);
                    // Gson yields null for an empty body, which becomes an event whose list and
                    // error are both null.
                    event = new RemovalEvent(items == null ? null : Arrays.asList(items), null);
                } catch (Exception e) {
                    // Any failure, whether network, bad status, decoding or malformed JSON, is
                    // reduced to its toString text.
                    event = new RemovalEvent(null, e.toString());
                }
                response.postValue(event);
            }
        });
        return response;
    }

    /** Opens a GET on uri; a status other than 200 is an IOException. */
    public static InputStream open(Uri uri) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(20000);
        // getResponseCode sends the request and waits for the status, bounded by the 10 s connect
        // and 20 s read timeouts.
        int code = connection.getResponseCode();
        if (code != HttpURLConnection.HTTP_OK) {
            connection.disconnect();
            throw new IOException("HTTP " + code + " for " + uri);
        }
        // On success the caller owns the stream and must close it; readAll does.
        return connection.getInputStream();
    }

    public static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at end of stream; with a non-empty buffer it does not return 0.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        } finally {
            // The stream is closed even when a read throws.
            in.close();
        }
    }
}
