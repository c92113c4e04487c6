package unnamed;

import com.facebook.imagepipeline.nativecode.WebpTranscoderImpl;

public abstract class WebpTranscoderHolder {
  public static final WebpTranscoderImpl TRANSCODER;

  static {
    WebpTranscoderImpl tmpTranscoder = null;
    try {
      tmpTranscoder = (WebpTranscoderImpl) WebpTranscoderImpl.class.newInstance();
    } catch (Throwable e) {
      // Ignore
    }
    // Catching Throwable also covers linkage errors, so TRANSCODER is left null instead of class
    // setup failing.
    TRANSCODER = tmpTranscoder;
  }
}
