/*
 * Static helpers that read or store an IBinder in a Bundle under a string key.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;

public abstract class BundleBinders {

    public static IBinder getBinder(Bundle bundle, String key) {
        return bundle.getBinder(key);
    }

    public static void putBinder(Bundle bundle, String key, IBinder binder) {
        bundle.putBinder(key, binder);
    }

}
