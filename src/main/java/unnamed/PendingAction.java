/*
 * A single callback that runs when a background step ends; ProgressDialog implements it by
 * dismissing itself.
 */
package unnamed;

/** What runs once a background step is over (the first-run restore hands its progress dialog). */
public interface PendingAction {
    void proceed();
}
