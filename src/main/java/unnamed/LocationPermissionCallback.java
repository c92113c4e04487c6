/*
 * Stateless one-argument Kotlin lambda, shared through INSTANCE, that casts its argument to
 * LocationPermissionHandler, calls onLocationPermissionChanged(true) and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class LocationPermissionCallback extends Lambda implements UnaryFunction {

  public static final LocationPermissionCallback INSTANCE =
      new LocationPermissionCallback();

  public LocationPermissionCallback() {
    super(1);
  }

  @Override
  public Object invoke(Object obj) {
    invoke((LocationTarget) obj);
    return Unit.INSTANCE;
  }

  public final void invoke(LocationTarget it) {
    ((LocationPermissionHandler) it).onLocationPermissionChanged(true);
  }
}
