/*
 * Runs a block, or resumes a continuation, at a time given in milliseconds.
 */
package unnamed;

public interface TimeoutScheduler {
    DisposableTask scheduleDelayed(long timeMillis, Runnable block, RunContext ctx);

    void deliverAt(long timeMillis, ContinuationDelegate cont);
}
