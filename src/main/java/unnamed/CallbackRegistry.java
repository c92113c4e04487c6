package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public final class CallbackRegistry {
    public static volatile CallbackRegistry INSTANCE;
    public final HashSet entries;

    // Kind 1 keeps insertion order.
    public CallbackRegistry(int i) {
        if (i != 1) {
            entries = new HashSet<>();
            return;
        }
        entries = new LinkedHashSet<>();
    }

    public final synchronized void unregister(RegistryEntry callback) {
        HashSet registrySet = entries;
        registrySet.remove(callback);
    }

    public final Set getEntries() {
        Set unmodifiableSet;
        synchronized (entries) {
            unmodifiableSet = Collections.unmodifiableSet(entries);
        }
        return unmodifiableSet;
    }
}
