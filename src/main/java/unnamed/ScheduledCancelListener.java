/*
 * On completion, removes its key from the registry's task map under that map's lock, then cancels
 * the scheduled future without interrupting it.
 */
package unnamed;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;

public final class ScheduledCancelListener implements CompletionListener {
    public final ScheduledTaskRegistry owner;
    public final String key;
    public final ScheduledFuture future;

    public ScheduledCancelListener(ScheduledTaskRegistry scheduledTaskRegistry, String key, ScheduledFuture scheduledFuture) {
        this.owner = scheduledTaskRegistry;
        this.key = key;
        this.future = scheduledFuture;
    }

    @Override
    public final void onComplete(CompletionResult completionResult) {
        ScheduledTaskRegistry registry = this.owner;
        String key = this.key;
        Future future = this.future;
        synchronized (registry.tasks) {
            registry.tasks.remove(key);
        }
        // cancel(false) lets a run already in progress finish and only prevents a run that has not
        // started.
        future.cancel(false);
    }
}
