/*
 * Pairs two references for the restore's next step; both are stored as Object, so readers must
 * cast them.
 */
package unnamed;

/** Continuation of the first-run restore: the MainActivity to update and the action that ends the wait. */
public final class FirstRunContinuation {
    public final Object activity;
    public final Object next;

    public FirstRunContinuation(Object activity, PendingAction next) {
        this.activity = activity;
        this.next = next;
    }
}
