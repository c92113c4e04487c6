/*
 * A sticker with a picture URI and a hue slider value that starts at 180.
 */
package unnamed;

import android.net.Uri;

/** A picture sticker: its source and the hue slider position (180 leaves the colours as they are). */
public final class ClipartItem extends StickerItem {
    public Uri uri;
    public int hue = 180;
}
