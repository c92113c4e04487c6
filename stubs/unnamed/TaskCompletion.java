// Stand-in for a Play services TaskCompletionSource: completes once with a result.
package unnamed;

public final class TaskCompletion {
    public boolean complete;
    public Object result;

    public synchronized void complete(Object result) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        this.complete = true;
        this.result = result;
    }
}
