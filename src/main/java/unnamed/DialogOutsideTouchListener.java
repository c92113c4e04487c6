package unnamed;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Helper class to offer some workaround to dismiss the dialog when a touch event happens outside
 * the frame/window that the dialog content view overflows.
 */
public final class DialogOutsideTouchListener implements View.OnTouchListener {

 public final Dialog dialog;
 public final int left;
 public final int top;
 public final int touchSlop;

 public DialogOutsideTouchListener(Dialog dialog, Rect containerOffset) {
  this.dialog = dialog;
  left = containerOffset.left;
  top = containerOffset.top;
  touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
 }

 @Override
 public final boolean onTouch(View v, MotionEvent event) {
  View container = v.findViewById(android.R.id.content);
  RectF containerRect =
   new RectF(
    container.getLeft() + left,
    container.getTop() + top,
    container.getLeft() + container.getWidth() + left,
    container.getTop() + container.getHeight() + top);
  if (containerRect.contains(event.getX(), event.getY())) {
   // Leave touching on the content view intact.
   return false;
  }
  // Avoid sharing events that touches outside the dialog content view.
  MotionEvent outsideEvent = MotionEvent.obtain(event);
  if (event.getAction() == MotionEvent.ACTION_UP) {
   // A release outside the content is reported as an outside touch.
   outsideEvent.setAction(MotionEvent.ACTION_OUTSIDE);
  }
  if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
   outsideEvent.setAction(MotionEvent.ACTION_DOWN);
   // Move the event beyond the touch slop so the dialog treats it as an outside touch.
   outsideEvent.setLocation(-touchSlop - 1, -touchSlop - 1);
  }
  v.performClick();
  return dialog.onTouchEvent(outsideEvent);
 }
}
