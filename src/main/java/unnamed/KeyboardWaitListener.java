/*
 * Wakes a waiter when a system condition changes, but only once the soft keyboard is no longer up
 * in the current activity.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class KeyboardWaitListener implements SystemConditionListener {

  final ActivityProvider provider;

  final Waiter waiter;

  public KeyboardWaitListener(ActivityProvider provider, Waiter waiter) {
    this.provider = provider;
    this.waiter = waiter;
  }

  @Override
  public void systemConditionChanged() {
    // The activity is passed inside a WeakReference, so the detector does not hold a strong
    // reference to it.
    if (!KeyboardDetector.INSTANCE.isKeyboardUp(new WeakReference<>(this.provider.getCurrent()))) {
      this.waiter.wake();
    }
  }
}
