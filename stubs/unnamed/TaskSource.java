// Stand-in for a Play Core TaskCompletionSource: the producer side of a PendingTask.
package unnamed;

public final class TaskSource {
    public final PendingTask task = new PendingTask();

    public boolean trySetException(Exception exception) {
        return task.finish(exception);
    }
}
