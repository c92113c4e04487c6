/*
 * Exposes one layer of a layered drawable, always index 2, as a drawable parent so callers can
 * read or swap that layer in place.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class DrawableWrapper implements DrawableParent {
  public final LayeredDrawable mRoundingDrawable;
  public final int mDrawableIndex;

  public DrawableWrapper(LayeredDrawable roundedDrawable) {
    mRoundingDrawable = roundedDrawable;
    mDrawableIndex = 2;
  }

  // Replaces the layer at the fixed index and returns the previous one.
  @Override
  public final Drawable setDrawable(Drawable drawable) {
    LayeredDrawable layered = mRoundingDrawable;
    int index = mDrawableIndex;
    // Together these checks fail when the layered drawable has fewer than three layers.
    ConditionCheck.checkArgument(index >= 0);
    Drawable[] layers = layered.layers;
    ConditionCheck.checkArgument(index < layers.length);
    Drawable previous = layers[index];
    if (drawable != previous) {
      // A mutated parent also mutates each incoming child, so the child stops sharing drawable
      // state with other users.
      if (drawable != null && layered.isMutated) {
        drawable.mutate();
      }
      // The outgoing layer is detached before the new one is wired to the parent, so it no longer
      // calls back into it.
      DrawableHelper.setCallbacks(layers[index], null, null);
      DrawableHelper.setCallbacks(drawable, null, null);
      if (drawable != null) {
        DrawableHook hook = layered.drawableHook;
        if (hook != null) {
          hook.onDrawableSet(drawable);
        }
      }
      DrawableHelper.copyProperties(drawable, layered);
      DrawableHelper.setCallbacks(drawable, layered, layered);
      // Reset so that statefulness is recomputed with the new layer in place.
      layered.isStatefulCalculated = false;
      layers[index] = drawable;
      layered.invalidateSelf();
    }
    return previous;
  }

  @Override
  public final Drawable getDrawable() {
    return mRoundingDrawable.getLayer(mDrawableIndex);
  }
}
