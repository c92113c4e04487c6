/*
 * Reports completion, or failure together with its source and throwable.
 */
package unnamed;

public interface OverlayCallback {
    void onComplete();

    void onFailure(ErrorSource source, Throwable throwable);
}
