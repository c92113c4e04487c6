/*
 * Copies a parcelable by writing it into a pooled Parcel, rewinding and reading it back; null in
 * gives null out.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Deep copies of parcelable values (packs), made by writing them to a Parcel and reading them back. */
public final class CopyUtils {
    private CopyUtils() {
    }

    public static Object copy(Parcelable value) {
        if (value == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeParcelable(value, 0);
            // Rewinds the parcel, since reading from the write position would find no data.
            parcel.setDataPosition(0);
            return parcel.readParcelable(value.getClass().getClassLoader());
        } finally {
            // Returns the parcel to the pool even when reading throws.
            parcel.recycle();
        }
    }
}
