/*
 * Returns a string key read from the platform keys holder after fetching the thread-local
 * supplier, and releases resources by calling their release method. Two shared instances exist.
 */
package unnamed;

import java.util.List;

public final class SingletonKeyProvider implements KeyProvider, ResettableProvider {
    public static final SingletonKeyProvider instance = new SingletonKeyProvider();
    public static final SingletonKeyProvider altInstance = new SingletonKeyProvider();

    @Override
    public Object getStringKey() {
        List list = KeyConstants.entries;
        ((PlatformStringKeys) PlatformThreadLocal.supplier.get()).getClass();
        return (String) PlatformStringKeys.keyFlag.get();
    }

    @Override
    public void release(Object resource) {
        ((ReleasableResource) resource).release();
    }
}
