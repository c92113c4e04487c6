/*
 * Builds a WindowInsetsWrapper on a platform WindowInsets.Builder. The builder starts empty or
 * from a wrapper's platform insets. Each setter converts an InsetsValue with toPlatform and
 * forwards it through InsetsApi. build first runs applyPendingInsets and then builds and wraps the
 * platform insets. It then passes the pendingInsets array to the new wrapper's impl.
 */
package unnamed;

import android.view.WindowInsets;

public class WindowInsetsCompatBuilder extends InsetsBuilderBase {

  public final WindowInsets.Builder builder;

  public WindowInsetsCompatBuilder() {
    builder = InsetsApi.createBuilder();
  }

  public WindowInsetsCompatBuilder(WindowInsetsWrapper windowInsets) {
    super(windowInsets);
    final WindowInsets insets = windowInsets.toWindowInsets();
    // A wrapper whose toWindowInsets gives null starts from an empty builder instead of failing.
    if (insets != null) {
      builder = InsetsApi.createBuilderFrom(insets);
    } else {
      builder = InsetsApi.createBuilder();
    }
  }

  @Override
  public WindowInsetsWrapper build() {
    applyPendingInsets();
    WindowInsetsWrapper result = WindowInsetsWrapper.wrap(null, builder.build());
    InsetsValue[] pending = pendingInsets;
    result.impl.applyInsets(pending);
    return result;
  }

  @Override
  public void setSystemWindowInsets(InsetsValue insets) {
    InsetsApi.setSystemWindowInsets(builder, insets.toPlatform());
  }

  @Override
  public void setSystemGestureInsets(InsetsValue insets) {
    InsetsApi.setSystemGestureInsets(builder, insets.toPlatform());
  }

  @Override
  public void setMandatorySystemGestureInsets(InsetsValue insets) {
    InsetsApi.setMandatorySystemGestureInsets(builder, insets.toPlatform());
  }

  @Override
  public void setTappableElementInsets(InsetsValue insets) {
    InsetsApi.setTappableElementInsets(builder, insets.toPlatform());
  }

  @Override
  public void setStableInsets(InsetsValue insets) {
    InsetsApi.setStableInsets(builder, insets.toPlatform());
  }
}
