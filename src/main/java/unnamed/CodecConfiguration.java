/*
 * Four final fields group a bridge, a MediaFormat, crypto info and a Surface, so they can be
 * passed around as one value.
 */
package unnamed;

import android.media.MediaFormat;
import android.view.Surface;

public final class CodecConfiguration {
    public final Bridge bridge;
    public final MediaFormat format;
    public final CryptoInfo crypto;
    public final Surface surface;

    public CodecConfiguration(Bridge bridge, MediaFormat format, CryptoInfo crypto,
                              Surface surface) {
        this.bridge = bridge;
        this.format = format;
        this.crypto = crypto;
        this.surface = surface;
    }
}
