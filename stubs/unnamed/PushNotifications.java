// Stand-in for OneSignal's notifications manager: keeps click listeners; a permission request is answered at once
// with "not granted" since no notification is ever shown.
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public final class PushNotifications {
    public final CopyOnWriteArrayList<OnClickListener> clickListeners = new CopyOnWriteArrayList<>();
    public int permissionRequests;

    public void addClickListener(OnClickListener listener) {
        clickListeners.add(listener);
    }

    public void requestPermission(boolean fallbackToSettings, PermissionContinuation continuation) {
        permissionRequests++;
        continuation.resumeWith(Boolean.FALSE);
    }
}
