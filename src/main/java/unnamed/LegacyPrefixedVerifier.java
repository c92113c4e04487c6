package unnamed;

import java.security.GeneralSecurityException;
import java.util.Arrays;

/**
 * Verifies tags that may carry a 5-byte prefix: the prefix is checked against the expected
 * one and the rest of the tag is passed to the delegate.
 */
public final class LegacyPrefixedVerifier implements TagVerifier {

  /** A suffix appended to the data for the 'legacy' variant. */
  public static final byte[] LEGACY_SUFFIX = new byte[] { 0 };

  public final TagVerifier delegate;
  public final PrefixVariant variant;
  public final byte[] prefix;

  public LegacyPrefixedVerifier(TagVerifier delegate, PrefixVariant variant, byte[] prefix) {
    this.delegate = delegate;
    this.variant = variant;
    this.prefix = prefix;
  }

  @Override
  public final void verify(byte[] tag, byte[] data) throws GeneralSecurityException {
    int length = tag.length;
    // Tags under 10 bytes are rejected before any slicing, so the 5-byte split below always has
    // bytes to take.
    if (length < 10) {
      throw new GeneralSecurityException("tag too short");
    }
    // The LEGACY variant verifies the data with one zero byte appended, e.g. 3 data bytes become
    // 4.
    if (variant.equals(PrefixVariant.LEGACY)) {
      data = AdUtils.concatByteArrays(data, LEGACY_SUFFIX);
    }
    byte[] tagPrefix = new byte[]{};
    byte[] rawTag = tag;
    // Every variant except RAW splits off the first 5 bytes, e.g. a 16-byte tag gives a 5-byte
    // prefix and an 11-byte raw tag.
    if (!variant.equals(PrefixVariant.RAW)) {
      tagPrefix = Arrays.copyOf(tag, 5);
      rawTag = Arrays.copyOfRange(tag, 5, length);
    }
    // The delegate is called only on an exact prefix match.
    if (Arrays.equals(prefix, tagPrefix)) {
      delegate.verify(rawTag, data);
      return;
    }
    throw new GeneralSecurityException("wrong prefix");
  }
}
