/*
 * Maps the app's storage needs onto the files and cache dirs; only the cache dirs are created on
 * demand.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.IOException;

/** Where the app keeps its files: named dirs in the files dir, a temp dir and an export dir in the cache. */
public final class CacheDirs {
    private CacheDirs() {
    }

    /** files/<name> ("stickers", "editions", "fonts"); the caller creates it when it writes. */
    public static File getDirectory(Context context, String name) {
        // Only builds the path; nothing is created, so the dir may not exist yet.
        return new File(context.getFilesDir(), name);
    }

    /** cache/temp: editor output waiting to be picked up; files older than a day are deleted at start. */
    public static File getTempDir(Context context) {
        File dir = new File(context.getCacheDir(), "temp");
        // mkdirs runs on every call and its result is not checked; an existing dir is left as it
        // is.
        dir.mkdirs();
        return dir;
    }

    /** cache/images: PNG copies of stickers made for sharing. */
    public static File resolveCacheDirectory(Context context) {
        File dir = new File(context.getCacheDir(), "images");
        dir.mkdirs();
        return dir;
    }

    /** A new empty file in the temp dir, as a file URI. */
    public static Uri createTempUri(Context context) throws IOException {
        // Each call makes a new file with a unique name between the sticker_ prefix and the .webp
        // suffix; failure to create it throws IOException.
        File file = File.createTempFile("sticker_", ".webp", getTempDir(context));
        return Uri.fromFile(file);
    }
}
