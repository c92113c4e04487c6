/*
 * Creates one WebpTranscoderImpl reflectively at class load; any Throwable, errors included,
 * leaves TRANSCODER null.
 */
package unnamed;

import com.facebook.imagepipeline.nativecode.WebpTranscoderImpl;

public abstract class WebpTranscoderHolder {
  public static final WebpTranscoderImpl TRANSCODER;

  static {
    WebpTranscoderImpl transcoder = null;
    try {
      transcoder = WebpTranscoderImpl.class.newInstance();
    } catch (Throwable e) {
      // Ignore
    }
    TRANSCODER = transcoder;
  }
}
