// Stand-in for Play Core's pending-request bookkeeping: forgets a request once its task completes.
package unnamed;

public final class SourceListener implements TaskListener {
    public final ServiceConnector connector;
    public final TaskSource source;
    public final int kind;

    public SourceListener(ServiceConnector connector, TaskSource source, int kind) {
        this.connector = connector;
        this.source = source;
        this.kind = kind;
    }

    @Override
    public void onComplete(PendingTask task) {
        synchronized (connector.lock) {
            connector.pendingSources.remove(source);
        }
    }
}
