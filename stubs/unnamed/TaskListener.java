// Stand-in for a Play Core task's completion listener.
package unnamed;

public interface TaskListener {
    void onComplete(PendingTask task);
}
