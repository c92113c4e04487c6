/*
 * Builds a decoded image from encoded data, its byte size, quality and decode options.
 */
package unnamed;

public interface DrawableFactory {
  DecodedImage create(EncodedData encodedData, int sizeBytes, ImageQuality qualityInfo, DecodeOptions imageOptions);
}
