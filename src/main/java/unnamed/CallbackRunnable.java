/*
 * Calls the target Consumer with null when run; target must be a Consumer or the cast throws,
 * whatever kind holds.
 */
package unnamed;

/**
 * Reports success (a null error) to a consumer; posted to the main thread after the ads SDK has
 * been initialised.
 */
public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public CallbackRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        ((Consumer) target).accept(null);
    }
}
