package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Factory producing new {@link ArrayList}s with a small initial capacity.
 */
public final class ArrayListFactory implements Serializable, ObjectFactory {

  /** Singleton instance. */
  public static final ArrayListFactory EMPTY = new ArrayListFactory();

  @Override
  public final Object create() {
    // A new list per call, so callers never share one; 2 is only the initial capacity.
    return new ArrayList(2);
  }

}
