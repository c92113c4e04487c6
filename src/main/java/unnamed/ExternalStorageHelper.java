/*
 * Holds only a Context, in a final field for the callback to read.
 */
package unnamed;

import android.content.Context;

/** Context holder handed to the share-after-export callback (SaveCallback kind 1). */
public final class ExternalStorageHelper {
    public final Context context;

    public ExternalStorageHelper(Context context) {
        this.context = context;
    }
}
