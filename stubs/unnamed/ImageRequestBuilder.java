// Stand-in for Fresco's ImageRequestBuilder: collects the source URI (and the cache flags) of one image request.
package unnamed;

import android.net.Uri;

public final class ImageRequestBuilder {
    public final Uri sourceUri;
    /** Cache bits the caller turns off; this stand-in keeps no caches, so the value is only carried along. */
    public int disabledCaches;

    private ImageRequestBuilder(Uri sourceUri) {
        this.sourceUri = sourceUri;
    }

    public static ImageRequestBuilder newBuilderWithSource(Uri uri) {
        return new ImageRequestBuilder(uri);
    }

    public ImageRequest build() {
        return new ImageRequest(sourceUri, disabledCaches);
    }
}
