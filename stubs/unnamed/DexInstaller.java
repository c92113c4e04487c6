// Stand-in for MultiDex: the VMs this app runs on load every dex file natively, so there is nothing to install.
package unnamed;

import android.content.Context;

import java.io.File;

public final class DexInstaller {
    /** True when the VM loads secondary dex files itself (ART, and the JVM under Robolectric). */
    public static final boolean vmCapable = true;

    private DexInstaller() {
    }

    public static void install(Context context, File sourceApk, File dataDir) {
        // nothing to patch: see vmCapable
    }
}
