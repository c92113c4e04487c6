/*
 * Forwards Android UI callbacks to the one delegate object that its kind selects. Each method
 * casts delegate to the type its kind expects, so it must only be called on an instance of that
 * kind. The size slider copies its progress into the drawing state's LiveData. A finished sticker
 * drag either deletes the sticker with an animation or tells the sticker listener. Text style
 * setup writes size and ratio into a style object.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import es.garterio.emojieditor.editor.ui.common.StickerContainer;

/**
 * Listener holder of the app's views; kind picks the delegate: 23 the drawing panel binding
 * (size slider), 25 a FancyTextStyle being built, 27 a StickerContainer (end of a drag), 28 the
 * pack editor (picker). The library kinds R8 merged into this class are in
 * src/lib/unnamed/DelegatingTaskHolderLib.java.
 */
public final class DelegatingTaskHolder
    implements Listener,
        OnCheckedChangeListener {

  // Selects which behaviour this instance provides for its delegate.
  public int kind;
  /**
   * The runtime type depends on kind, and a mismatch surfaces as a ClassCastException at the cast.
   */
  public Object delegate;

  public DelegatingTaskHolder(int kind) {
    this.kind = kind;
    switch (kind) {
      // Kind 25 owns a new style that starts with StyleKind.DEFAULT. Every other kind passed to
      // this constructor starts with a null delegate.
      case 25:
        delegate = new FancyTextStyle();
        ((FancyTextStyle) delegate).styleKind = StyleKind.DEFAULT;
        break;
      default:
        delegate = null;
        break;
    }
  }

  public DelegatingTaskHolder(int kind, Object holder) {
    this.kind = kind;
    delegate = holder;
  }

  @Override
  public final void onChanged() {
    switch (this.kind) {
      // Both the state and its LiveData are null-checked, so a binding with no state yet drops the
      // progress silently.
      case 23:
        {
          final ColorStyleBinding binding = (ColorStyleBinding) this.delegate;
          final int progress = binding.sizeSeekBar.getProgress();
          final DrawingToolState model = binding.state;
          if (model != null) {
            final androidx.lifecycle.LiveData callback = model.sizeProgress;
            if (callback != null) {
              callback.setValue(progress);
            }
          }
          return;
        }
      default:
        return;
    }
  }

  /**
   * Stickers whose layout params are not deletable, or whose container has delete disabled or no
   * delete bounds, fall through to the listener.
   */
  public final void updateStickerPosition(DragHelper c) {
    final StickerContainer cell = (StickerContainer)this.delegate;
    final View selectedView = cell.selectedView;
    if (selectedView == null) {
      return;
    }
    final StickerLayoutParams layoutParams = (StickerLayoutParams)selectedView.getLayoutParams();
    final float x = c.lastX;
    final float y = c.lastY;
    if (layoutParams.deletable) {
      if (cell.deleteEnabled) {
        final Rect deleteBounds = cell.deleteBounds;
        // Rect.contains takes ints, so the float touch point is rounded first. For example, (10.6,
        // 4.4) is tested as (11, 4).
        if (deleteBounds != null && deleteBounds.contains(Math.round(x), Math.round(y))) {
          final View selectedView2 = ((StickerContainer)this.delegate).selectedView;
          // The view shrinks to zero scale over 100 ms, and TaskRunnable kind 4 runs only after
          // the animation ends. The listener is not notified on this path.
          selectedView2.animate().scaleX(0.0f).scaleY(0.0f).setDuration(100L).withEndAction(new TaskRunnable(this, 4, selectedView2)).start();
          return;
        }
      }
    }
    final StickerListener listener = cell.listener;
    if (listener != null) {
      ((EditorStickerListener)listener).onStickerReleased();
    }
  }

  public final void setSizeAndRatio(int size, float ratio) {
    FancyTextStyle fancyTextStyle = (FancyTextStyle) this.delegate;
    // Bit 1 of fieldMask marks size and ratio as explicitly set.
    fancyTextStyle.fieldMask |= 1;
    fancyTextStyle.size = size;
    fancyTextStyle.ratio = ratio;
  }
}
