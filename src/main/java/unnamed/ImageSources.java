package unnamed;

import android.net.Uri;

/**
 * Where picture URIs come from. A picked item under backgroundBase (the templates on the asset
 * server) replaces the background instead of becoming a clipart sticker.
 */
public final class ImageSources {
    public static final Uri backgroundBase = AssetServer.BASE_URI.buildUpon().appendPath("static").appendPath("templates").build();

    private ImageSources() {
    }
}
