/*
 * Immutable carrier of a save outcome; both fields are untyped, so readers must cast them.
 */
package unnamed;

/**
 * A written file or the error that stopped it (ImageSaveTask kind 1).
 */
public final class SaveResult {
    public final Object file;
    public final Object error;

    public SaveResult(Object file, Object error) {
        this.file = file;
        this.error = error;
    }
}
