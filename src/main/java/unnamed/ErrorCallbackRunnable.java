/*
 * Holds a Consumer and a Throwable so a failure can be handed on later; run passes error unchanged
 * to accept, on whichever thread runs it.
 */
package unnamed;

/**
 * Reports a failure to a consumer; posted to the main thread when the ads SDK could not be
 * initialised.
 */
public final class ErrorCallbackRunnable implements Runnable {
    public final Consumer callback;
    public final int kind;
    public final Throwable error;

    public ErrorCallbackRunnable(Consumer callback, int kind, Throwable error) {
        this.callback = callback;
        this.kind = kind;
        this.error = error;
    }

    @Override
    public void run() {
        callback.accept(error);
    }
}
