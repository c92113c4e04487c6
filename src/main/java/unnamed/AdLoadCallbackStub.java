/*
 * Binder stub that receives ad-load results from another process and relays them to an optional
 * listener. Success passes along the value given at construction, and failure passes the decoded
 * error.
 */
package unnamed;

import android.os.Parcel;

public final class AdLoadCallbackStub extends BinderStub implements AdLoadCallbackInterface {
    public final AdLoadListener listener;
    /**
     * Handed to the listener on success; while it is null, a success report is silently dropped.
     */
    public final Object value;

    public AdLoadCallbackStub(AdLoadListener listener, Object value) {
        super("com.google.android.gms.ads.internal.client.IAdLoadCallback");
        this.listener = listener;
        this.value = value;
    }

    // Transaction 1 reports a loaded ad, transaction 2 carries an error parcel.
    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        switch (code) {
            case 1:
                onAdLoaded();
                break;
            case 2:
                AdErrorParcel error = (AdErrorParcel) ParcelHelper.readTyped(data, AdErrorParcel.CREATOR);
                // The whole parcel is checked as consumed before the callback runs, so the
                // listener sees only a fully decoded error.
                ParcelHelper.checkFullyRead(data);
                onAdFailedToLoad(error);
                break;
            default:
                return false;
        }
        // Only the two handled codes write a no-exception reply and return true; unknown codes
        // return false and leave the reply untouched.
        reply.writeNoException();
        return true;
    }

    @Override
    public final void onAdLoaded() {
        if (listener != null && value != null) {
            listener.onLoaded(value);
        }
    }

    @Override
    public final void onAdFailedToLoad(AdErrorParcel error) {
        if (listener != null) {
            // The error is turned into the listener's own error form before delivery.
            listener.onFailed(error.toLoadError());
        }
    }
}
