/*
 * Runnable that copies a resolved future's value into its owner, provided the owner is still
 * waiting on this runnable.
 */
package unnamed;

public final class SetFuture implements Runnable {
    public final BaseFuture owner;
    public final ListenableFuture future;

    public SetFuture(BaseFuture owner, ListenableFuture future) {
      this.owner = owner;
      this.future = future;
    }

    @Override
    public final void run() {
      // Only the runnable still installed as the owner's value may complete it.
      if (owner.value != this) {
        return;
      }
      Object valueToSet = BaseFuture.getFutureValue(future);
      // Compare-and-set from this runnable to the value; only a successful swap completes the
      // owner, so a racing set or cancel cannot complete it twice.
      if (BaseFuture.ATOMIC_HELPER.casValue(owner, this, valueToSet)) {
        BaseFuture.complete(owner, false);
      }
    }
}
