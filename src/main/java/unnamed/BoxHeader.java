package unnamed;

import java.io.IOException;

public final class BoxHeader {

  /** The type of the box. */
  public int type;
  /** The size of the box. */
  public long size;

  public BoxHeader(int type, long size) {
    this.type = type;
    this.size = size;
  }

  /**
   * Parses the decimal digits of {@code text} from {@code start} up to {@code end}.
   * The value goes into {@code size} and the index after the last digit into {@code type};
   * returns null if there is no digit or the value exceeds {@link Integer#MAX_VALUE}.
   */
  public static BoxHeader parseDecimal(int start, int end, String text) {
    long value = 0;
    if (start >= end) {
      return null;
    } else {
      int index;
      for (index = start; index < end; ++index) {
        int digit = text.charAt(index);
        if (digit < 48 || digit > 57) {
          break;
        }

        value = value * 10 + (long) (digit - 48);
        if (value > Integer.MAX_VALUE) {
          return null;
        }
      }

      if (index == start) {
        return null;
      } else {
        return new BoxHeader(value, index);
      }
    }
  }

  public static BoxHeader read(ExtractorInput input, ParsableByteArray atomHeader) throws IOException {
    ((DefaultExtractorInput) input).peekFully(atomHeader.data, 0, 8, false);
    atomHeader.setPosition(0);
    int type = atomHeader.readInt();
    long size = atomHeader.readUnsignedInt();
    BoxHeader header = new BoxHeader();
    header.type = type;
    header.size = size;
    return header;
  }

  public BoxHeader(long size, int type) {
    this.size = size;
    this.type = type;
  }

  public BoxHeader() {}
}
