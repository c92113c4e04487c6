/*
 * Forwards click callbacks to whatever AdEventEmitter is in adEvents, calling emit() under the
 * instance lock. Nothing happens while adEvents is null, and a RemoteException is logged rather
 * than thrown. onAdClosed does nothing.
 */
package unnamed;

import android.os.RemoteException;

public final class AdEventForwarder implements AdEventCallback, AdInteractionListener {
    public AdEventEmitter adEvents;

    @Override
    public final synchronized void onPhysicalClick() {
        AdEventEmitter adEventEmitter = this.adEvents;
        if (adEventEmitter != null) {
            try {
                adEventEmitter.emit();
            } catch (RemoteException e) {
                AdLogger.error("Remote Exception at onPhysicalClick.", e);
            }
        }
    }

    @Override
    public final synchronized void onAdClicked() {
        AdEventEmitter adEventEmitter = this.adEvents;
        if (adEventEmitter != null) {
            try {
                adEventEmitter.emit();
            } catch (RemoteException e) {
                AdLogger.error("Remote Exception at onAdClicked.", e);
            }
        }
    }

    @Override
    public final synchronized void onAdClosed() {
    }
}
