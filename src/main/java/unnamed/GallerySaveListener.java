package unnamed;

/**
 * Outcome of a gallery save (ImageSaveTask kind 0): null on success, else the failure.
 */
public interface GallerySaveListener {
    void onError(Throwable error);
}
