/*
 * Binder-backed RemoteService that passes binder, descriptor and code unchanged to
 * RemoteProxyBase.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteProxy
extends RemoteProxyBase
implements RemoteService {
    public RemoteProxy(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }
}
