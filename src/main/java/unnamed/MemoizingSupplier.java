/*
 * Wraps a supplier so that the delegate runs at most once per instance, and its result is returned
 * on every later call, even when it is null.
 */
package unnamed;

import java.io.Serializable;

public final class MemoizingSupplier implements ValueSupplier, Serializable {

  public final ValueSupplier delegate;

  public transient Object value;

  /**
   * Volatile so that a thread reading true also sees the value written just before it; being
   * transient, a deserialized copy starts uncomputed.
   */
  public transient volatile boolean initialized;

  public MemoizingSupplier(ValueSupplier delegate) {
    this.delegate = delegate;
  }

  @Override
  public final Object get() {
    // A 2-field variant of Double Checked Locking.
    if (!initialized) {
      synchronized (this) {
        // Checked again under the lock, because another thread may have filled the value while
        // this one waited.
        if (!initialized) {
          Object t = delegate.get();
          value = t;
          initialized = true;
          return t;
        }
      }
    }
    return value;
  }

  @Override
  public final String toString() {
    Object source = initialized ? (new StringBuilder(25 + String.valueOf(value).length()))
      .append("<supplier that returned ")
      .append(value).append(">").toString()
      : delegate;
    return (new StringBuilder(19 + String.valueOf(source).length()))
      .append("Suppliers.memoize(")
      .append(source)
      .append(")")
      .toString();
  }

}
