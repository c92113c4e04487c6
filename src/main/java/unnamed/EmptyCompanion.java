/*
 * Stateless object; the marker constructor ignores its argument and calls the private one.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EmptyCompanion {
  public EmptyCompanion(DefaultConstructorMarker marker) {
    this();
  }

  private EmptyCompanion() {}
}
