// Stand-in for the source observers of androidx lifecycle's MediatorLiveData as the app wires them: kind 3 hands
// a stored-data value to its loader (network-bound resource), the index form reports one of several sources to
// a shared combiner.
package unnamed;

public final class SourceObserver implements Observer {
    public final Object owner;
    public final int kind;
    public final androidx.lifecycle.LiveData source;

    public SourceObserver(Object owner, int kind, androidx.lifecycle.LiveData source) {
        this.owner = owner;
        this.kind = kind;
        this.source = source;
    }

    public SourceObserver(int index, Object callback) {
        this.owner = callback;
        this.kind = index;
        this.source = null;
    }

    @Override
    public void onChanged(Object value) {
        if (source != null) {
            ((RemoteLoader) owner).onStoredData(source, value);
        } else {
            ((DeleteRunnable) owner).onSourceChanged(kind, value);
        }
    }
}
