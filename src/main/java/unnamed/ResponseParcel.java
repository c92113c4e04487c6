/*
 * Response holding an int code and nested data, written in a field-tagged parcel layout: field 1
 * is the code and field 2 is the data object.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ResponseParcel extends SafeParcelBase {

    public static final Parcelable.Creator<ResponseParcel> CREATOR = new ParcelCreator(5);

    public final int code;

    public final ResponseData data;

    public ResponseParcel(int code, ResponseData data) {
        this.code = code;
        this.data = data;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObject(parcel, 20293);
        // Field id 1 is declared with length 4, which matches the single int written next.
        ParcelWriter.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(this.code);
        ParcelWriter.writeParcelable(parcel, 2, this.data, flags);
        ParcelWriter.endObject(parcel, start);
    }
}
