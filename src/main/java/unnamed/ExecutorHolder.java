/*
 * Wraps one TaskExecutor so callers can reach it as a plain Executor.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorHolder {
    public final Executor executor;

    public ExecutorHolder(TaskExecutor executor) {
        this.executor = executor;
    }
}
