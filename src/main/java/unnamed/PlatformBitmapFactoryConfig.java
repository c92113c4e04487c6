/*
 * Pairs a required PlatformBitmapFactory with an int pool size. The constructor rejects a null
 * factory through Preconditions2 before storing either value.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class PlatformBitmapFactoryConfig {
    /**
     * One map shared by all threads; nothing in this class reads or writes it.
     */
    public static final ConcurrentHashMap instances = new ConcurrentHashMap();
    public final PlatformBitmapFactory platformBitmapFactory;
    public final int poolSize;

    public PlatformBitmapFactoryConfig(PlatformBitmapFactory platformBitmapFactory, int poolSize) {
        Preconditions2.checkNotNullParameter(platformBitmapFactory, "platformBitmapFactory");
        this.platformBitmapFactory = platformBitmapFactory;
        this.poolSize = poolSize;
    }
}
