/*
 * A single-method callback that receives the file and the error of an export together.
 */
package unnamed;

/**
 * Outcome of a PNG export (ImageSaveTask kind 1): the written file, or the failure.
 */
public interface PngExportListener {
    void accept(Object file, Object error);
}
