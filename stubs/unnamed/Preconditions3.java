// Stand-in for Play Core's task helpers: a task that has already failed.
package unnamed;

public final class Preconditions3 {
    private Preconditions3() {
    }

    public static PendingTask failedTask(Exception exception) {
        TaskSource source = new TaskSource();
        source.trySetException(exception);
        return source.task;
    }
}
