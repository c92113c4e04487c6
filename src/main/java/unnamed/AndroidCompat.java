/*
 * Thin static wrappers over newer Android APIs: named shared memory, a delegate-last class loader
 * over dex paths, showing an activity over the lock screen, and an empty method.
 */
package unnamed;

import android.app.Activity;
import android.os.SharedMemory;
import android.system.ErrnoException;

import dalvik.system.DelegateLastClassLoader;

public abstract class AndroidCompat {
    public static SharedMemory createSharedMemory(int size) throws ErrnoException {
        return SharedMemory.create("AshmemMemoryChunk", size);
    }

    public static DelegateLastClassLoader createClassLoader(String dexPaths, ClassLoader parent) {
        return new DelegateLastClassLoader(dexPaths, parent);
    }

    public static void noOp() {}

    public static void showWhenLocked(Activity activity) {
        activity.setShowWhenLocked(true);
    }
}
