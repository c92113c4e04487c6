package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public final class CallbackRegistry {
    public static volatile CallbackRegistry INSTANCE;
    public final HashSet entries;

    // Kind 1 keeps insertion order.
    public CallbackRegistry(int kind) {
        if (kind != 1) {
            entries = new HashSet<>();
            return;
        }
        entries = new LinkedHashSet<>();
    }

    public final synchronized void unregister(RegistryEntry callback) {
        HashSet registrySet = entries;
        registrySet.remove(callback);
    }

    /** A copy taken under the lock that unregister holds, so a later change does not reach it. */
    public final Set getEntries() {
        Set unmodifiableSet;
        synchronized (this) {
            unmodifiableSet = Collections.unmodifiableSet(new LinkedHashSet<>(entries));
        }
        return unmodifiableSet;
    }
}
