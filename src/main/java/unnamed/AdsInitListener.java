/*
 * A callback that does nothing: onInitializationComplete has an empty body.
 */
package unnamed;

/**
 * Listener handed to the Mobile Ads initialisation; the app needs nothing from its result.
 */
public final class AdsInitListener {
    public void onInitializationComplete() {
    }
}
