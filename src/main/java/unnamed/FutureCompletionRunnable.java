/*
 * Copies the result of a delegate future into its owner when run.
 */
package unnamed;

public final class FutureCompletionRunnable implements Runnable {

    public final ResolvableFutureBase owner;
    public final ListenableFuture future;

    public FutureCompletionRunnable(ResolvableFutureBase owner, ListenableFuture future) {
        this.owner = owner;
        this.future = future;
    }


    @Override
    public void run() {
        // It acts only while the owner's value is still this runnable; otherwise it returns
        // without touching the owner.
        if (owner.value != this) {
            return;
        }
        Object valueToSet = ResolvableFutureBase.getFutureValue(future);
        // The compare-and-set from this runnable to the result lets only one writer win, and
        // completion runs only when it succeeds.
        if (ResolvableFutureBase.ATOMIC_HELPER.casValue(this.owner, this, valueToSet)) {
            ResolvableFutureBase.complete(owner);
        }
    }
}
