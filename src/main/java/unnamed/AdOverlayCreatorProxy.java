/*
 * Wraps a remote binder as an AdOverlayCreator, giving the base proxy a fixed interface descriptor
 * and 0.
 */
package unnamed;

import android.os.IBinder;

public final class AdOverlayCreatorProxy extends BaseBinderProxy implements AdOverlayCreator {
    public AdOverlayCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.overlay.client.IAdOverlayCreator", 0);
    }
}
