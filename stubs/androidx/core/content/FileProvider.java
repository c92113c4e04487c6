// Stand-in for androidx FileProvider: content URIs for the app's own files, served by this provider.
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Declared in the manifest with authority {@code <package>.fileprovider}. A URI is
 * content://authority/root/relative-path where root is "files" (getFilesDir) or "cache" (getCacheDir).
 */
public class FileProvider extends ContentProvider {

    public static String authority(Context context) {
        return context.getPackageName() + ".fileprovider";
    }

    /** The content URI of file, which must lie under the app's files or cache directory. */
    public static Uri getUriForFile(Context context, File file) {
        String path;
        try {
            path = file.getCanonicalPath();
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
        }
        String[][] roots = roots(context);
        for (String[] root : roots) {
            if (path.equals(root[1]) || path.startsWith(root[1] + "/")) {
                String relative = path.substring(root[1].length());
                while (relative.startsWith("/")) {
                    relative = relative.substring(1);
                }
                return new Uri.Builder().scheme("content").authority(authority(context))
                        .appendPath(root[0]).appendEncodedPath(Uri.encode(relative, "/")).build();
            }
        }
        throw new IllegalArgumentException("Failed to find configured root that contains " + path);
    }

    private static String[][] roots(Context context) {
        try {
            return new String[][] {
                {"files", context.getFilesDir().getCanonicalPath()},
                {"cache", context.getCacheDir().getCanonicalPath()}
            };
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private File fileFor(Uri uri) throws FileNotFoundException {
        java.util.List<String> segments = uri.getPathSegments();
        if (segments.size() < 2) {
            throw new FileNotFoundException(uri.toString());
        }
        for (String[] root : roots(getContext())) {
            if (root[0].equals(segments.get(0))) {
                File file = new File(root[1], Uri.decode(uri.getEncodedPath().substring(root[0].length() + 2)));
                try {
                    String canonical = file.getCanonicalPath();
                    if (!canonical.startsWith(root[1] + "/")) {
                        throw new SecurityException("Resolved path jumped beyond configured root");
                    }
                    return new File(canonical);
                } catch (IOException e) {
                    throw new FileNotFoundException(uri.toString());
                }
            }
        }
        throw new FileNotFoundException(uri.toString());
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        File file;
        try {
            file = fileFor(uri);
        } catch (FileNotFoundException e) {
            // Returns null for a URI outside the roots, where androidx throws
            // IllegalArgumentException.
            return null;
        }
        String[] columns = projection != null ? projection : new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE};
        MatrixCursor cursor = new MatrixCursor(columns, 1);
        Object[] row = new Object[columns.length];
        for (int i = 0; i < columns.length; i++) {
            if (OpenableColumns.DISPLAY_NAME.equals(columns[i])) {
                row[i] = file.getName();
            } else if (OpenableColumns.SIZE.equals(columns[i])) {
                row[i] = file.length();
            }
        }
        cursor.addRow(row);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        String name = uri.getLastPathSegment();
        int dot = name == null ? -1 : name.lastIndexOf('.');
        if (dot >= 0) {
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase());
            if (mime != null) {
                return mime;
            }
        }
        return "application/octet-stream";
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Always read-only, whatever mode asks for; androidx opens the file with the access that
        // mode names.
        return ParcelFileDescriptor.open(fileFor(uri), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("No external inserts");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Deletes nothing and returns 0; androidx deletes the file and returns 1 when that
        // succeeded.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No external updates");
    }
}
