// Stand-in for Play Core's task helpers: a task that has already failed.
package unnamed;

public final class Tasks {
    private Tasks() {
    }

    public static PendingTask failedTask(Exception exception) {
        TaskSource source = new TaskSource();
        source.trySetException(exception);
        return source.task;
    }
}
