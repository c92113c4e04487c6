package unnamed;

import java.lang.ref.WeakReference;

public final class KeyboardWaitListener implements SystemConditionListener {

  final ActivityProvider this$0;

  final Waiter $waiter;

  public KeyboardWaitListener(ActivityProvider provider, Waiter waiter) {
    this.this$0 = provider;
    this.$waiter = waiter;
  }

  @Override
  public void systemConditionChanged() {
    if (!KeyboardDetector.INSTANCE.isKeyboardUp(new WeakReference<>(this.this$0.getCurrent()))) {
      this.$waiter.wake();
    }
  }
}
