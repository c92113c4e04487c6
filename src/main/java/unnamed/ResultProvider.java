/*
 * A supplier that takes the delegate's value, casts it to Result and passes it through
 * Checks.checkNotNull before returning it.
 */
package unnamed;

public final class ResultProvider implements Supplier {
  public final DependencyRef delegate;

  public ResultProvider(DependencyRef delegate) {
    this.delegate = delegate;
  }

  @Override
  public final Object get() {
    Result result = (Result) delegate.get();
    Checks.checkNotNull(result);
    return result;
  }
}
