/*
 * Computes a value from delegate once and then returns the cached result. get uses double-checked
 * locking: the volatile initialized flag is read without the lock on the fast path. The first
 * caller to still find it false under the lock runs the delegate, stores the value, publishes the
 * flag and drops the delegate. toString shows the delegate while it is pending and the cached
 * value afterwards.
 */
package unnamed;

import java.util.Objects;

/**
 * Memoizing supplier — caches result after first call.
 */
public final class NonSerializableMemoizingSupplier
        implements Supplier {

    public volatile boolean initialized;
    public Object cachedValue;
    public volatile Supplier delegate;

    @Override
    public final Object get() {
        if (!this.initialized) {
            synchronized (this) {
                if (!this.initialized) {
                    Supplier supplier = this.delegate;
                    // delegate must be set before the first get; a null delegate throws
                    // NullPointerException and leaves the flag false, so a later call tries again.
                    Objects.requireNonNull(supplier);
                    // If the delegate throws, nothing is cached and the next get calls it again.
                    Object value = supplier.get();
                    this.cachedValue = value;
                    // cachedValue is not volatile; because it is written before the volatile flag,
                    // any reader that sees true also sees the value.
                    this.initialized = true;
                    // Dropping the delegate releases what it references, and toString takes its
                    // absence to mean a value is cached.
                    this.delegate = null;
                    return value;
                }
            }
        }
        return this.cachedValue;
    }

    @Override
    public final String toString() {
        Object object = this.delegate;
        if (object == null) {
            String valueString = String.valueOf(this.cachedValue);
            // The extra 25 is the length of the fixed text around the value: 24 characters before
            // it and 1 after; the 19 below is likewise 18 plus 1.
            StringBuilder sb = new StringBuilder(valueString.length() + 25);
            sb.append("<supplier that returned ")
                    .append(valueString)
                    .append(">");
            object = sb.toString();
        }
        String objectString = String.valueOf(object);
        StringBuilder sb = new StringBuilder(objectString.length() + 19);
        sb.append("Suppliers.memoize(")
                .append(objectString)
                .append(")");
        return sb.toString();
    }
}
