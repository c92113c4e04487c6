/*
 * Writes a single string to a Parcel. The string is stored as field 15 inside an object header;
 * the CREATOR is a ParcelCreator built with 25.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableStringHolder extends SafeParcelableBase {
    public static final Parcelable.Creator<ParcelableStringHolder> CREATOR = new ParcelCreator(25);

    public final String value;

    public ParcelableStringHolder(String value) {
        this.value = value;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned here must be passed to finishObjectHeader once all fields are
        // written.
        int headerPosition = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 15, this.value);
        ParcelWriter.finishObjectHeader(parcel, headerPosition);
    }
}
