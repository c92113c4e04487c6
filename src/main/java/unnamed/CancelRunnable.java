package unnamed;

public final class CancelRunnable implements Runnable {
    public final ag6 owner;
    public final tl1 future;

    public CancelRunnable(ag6 owner, tl1 future) {
      this.owner = owner;
      this.future = future;
    }

    @Override
    public final void run() {
      // Only the runnable still installed as the owner's value may complete it.
      if (owner.z != this) {

        return;
      }
      Object valueToSet = ag6.h(future);
      if (ag6.E.n(owner, this, valueToSet)) {
        ag6.o(owner, false);
      }
    }
}
