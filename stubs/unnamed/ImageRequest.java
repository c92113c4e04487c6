// Stand-in for Fresco's ImageRequest: the immutable URI (and cache flags) of one image to decode.
package unnamed;

import android.net.Uri;

public final class ImageRequest {
    public final Uri sourceUri;
    public final int disabledCaches;

    public ImageRequest(Uri sourceUri, int disabledCaches) {
        this.sourceUri = sourceUri;
        this.disabledCaches = disabledCaches;
    }
}
