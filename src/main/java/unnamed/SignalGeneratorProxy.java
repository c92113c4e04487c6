/*
 * A client-side binder proxy for the signal generator interface named by the descriptor string.
 * requestSignals writes the wrapper binder, the request parcelable and the callback binder into a
 * request parcel, in that order, and sends it as transaction code 1. The receiving side must read
 * the three values in the same order.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class SignalGeneratorProxy extends BaseBinderProxy implements SignalGenerator {
    public SignalGeneratorProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.signals.ISignalGenerator", 0);
    }

    @Override
    public final void requestSignals(WrappedObject wrapper, SignalRequest request, SignalCallback callback) {
        Parcel parcel = obtainRequest();
        ParcelUtils.writeBinder(parcel, wrapper);
        ParcelUtils.writeParcelable(parcel, request);
        ParcelUtils.writeBinder(parcel, callback);
        transact(parcel, 1);
    }
}
