// Library-only cases (0: WorkManager reschedule, 1: processor callback, 2: datatransport event scheduling) of
// the R8-merged BackgroundTask, kept out of the build; no app path reaches them.
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.List;
import java.util.logging.Logger;

/**
 * Holds a kind selector and four untyped slots that run casts to the types each case expects, so a
 * task whose slots were filled for a different kind fails with ClassCastException. Any kind other
 * than 0, 1 or 2 makes run return without doing anything.
 */
final class BackgroundTaskLib {
    public int kind;
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;

    public final void run() {
            switch (this.kind) {
                case 0: {
                    List<WorkScheduler> schedulers = (List<WorkScheduler>) this.first;
                    WorkId workId = (WorkId) this.second;
                    WorkConfig config = (WorkConfig) this.third;
                    WorkDatabase database = (WorkDatabase) this.fourth;
                    // Every scheduler in the list cancels the spec id first, and only then does
                    // WorkSchedulers.schedule get the same list, the config and the database.
                    for (WorkScheduler scheduler : schedulers) {
                        scheduler.cancel(workId.specId);
                    }
                    WorkSchedulers.schedule(config, database, schedulers);
                    return;
                }
                case 1: {
                    // Case 1 never reads first. The processor, input and output come from the
                    // second, third and fourth slots.
                    ResultProcessor processor = (ResultProcessor) this.second;
                    ProcessInput input = (ProcessInput) this.third;
                    ProcessOutput output = (ProcessOutput) this.fourth;
                    NullChecks.checkParameter(processor, "");
                    ProcessListener listener = processor.listener;
                    NullChecks.checkParameter(input, "");
                    // The finally block runs whether process returns or throws, so the listener
                    // always hears about the input and output and the output is always released.
                    // An exception from process still propagates out of run after that.
                    try {
                        processor.process(input, output);
                    } finally {
                        NullChecks.checkNotNull(output);
                        listener.onProcessed(input, output);
                        ProcessOutput.release(output);
                    }
                    return;
                }
                case 2: {
                    EventScheduler scheduler = (EventScheduler) this.first;
                    TransportTarget target = (TransportTarget) this.second;
                    ScheduleCallback callback = (ScheduleCallback) this.third;
                    TransportEvent event = (TransportEvent) this.fourth;
                    Logger logger = EventScheduler.LOGGER;
                    try {
                        // When no backend is registered under the target's backendName, nothing is
                        // decorated or persisted. The callback gets an IllegalArgumentException
                        // that carries the same text that was logged.
                        EventBackend backend = scheduler.backends.get(target.backendName);
                        if (backend == null) {
                            String message = String.format("Transport backend '%s' is not registered", target.backendName);
                            logger.warning(message);
                            callback.onSchedule(new IllegalArgumentException(message));
                        } else {
                            TransportEvent decorated = ((DefaultEventBackend) backend).decorate(event);
                            CriticalGuard guard = scheduler.guard;
                            // The decorated event, not the original, is what the task persists
                            // through the guard, and the callback gets null only after runCritical
                            // has returned.
                            PersistEventTask task = new PersistEventTask(0, scheduler, target, decorated);
                            ((EventStoreGuard) guard).runCritical(task);
                            callback.onSchedule(null);
                        }
                    } catch (Exception e) {
                        // Failures in the lookup, the decoration or the guarded write are logged
                        // with their message and handed to the callback, so they do not propagate
                        // out of run.
                        logger.warning("Error scheduling event " + e.getMessage());
                        callback.onSchedule(e);
                    }
                    return;
                }
            }
    }
}
