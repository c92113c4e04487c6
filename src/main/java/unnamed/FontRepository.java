package unnamed;

import android.net.Uri;

/**
 * Font side of the asset server: the "typefaces" list and the gzipped font files under
 * static/typefaces/.
 */
public final class FontRepository {
    public final AssetServer host;

    public FontRepository(AssetServer host) {
        this.host = host;
    }

    public final androidx.lifecycle.LiveData fetchTypefaces(String path) {
        return host.fetchList(path, FontGroup[].class);
    }

    /** A request for static/dir/fileName; it runs when a listener is added. */
    public final FontResponse load(String dir, String fileName) {
        Uri uri = AssetServer.BASE_URI.buildUpon().appendPath("static").appendPath(dir).appendPath(fileName).build();
        return new FontResponse(this, uri);
    }
}
