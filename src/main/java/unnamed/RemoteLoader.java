package unnamed;

/**
 * Network-bound resource: result first shows what storage holds, then, when containsItem says the
 * stored data should be refreshed, fetches from the asset server, saves the answer with saveData on
 * the io executor and shows storage again. (The library parts R8 merged into this class are in
 * src/lib/unnamed/RemoteLoaderLib.java.)
 */
public abstract class RemoteLoader {
    /** The mediator the catalogue is observed through; holds Resource values. */
    public androidx.lifecycle.LiveData result;
    public AppExecutors executors;

    public RemoteLoader() {
    }

    /** True when the stored data should be fetched again. */
    public abstract boolean containsItem(Object object);

    public abstract androidx.lifecycle.LiveData onCreateCall();

    public abstract void onFetchFailed();

    public abstract androidx.lifecycle.LiveData loadFromStorage();

    /** Runs on the io executor with the body of a successful fetch. */
    public abstract void saveData(Object object);

    /**
     * First value of the stored data (SourceObserver kind 3): either fetch or keep showing storage.
     */
    public final void onStoredData(androidx.lifecycle.LiveData storedData, Object data) {
        MediatorLiveData mediator = (MediatorLiveData) result;
        mediator.removeSource(storedData);
        if (containsItem(data)) {
            fetchFromNetwork(storedData);
        } else {
            mediator.addSource(storedData, new LoaderTask(4, this));
        }
    }

    public final void fetchFromNetwork(androidx.lifecycle.LiveData storedData) {
        MediatorLiveData mediator = (MediatorLiveData) result;
        androidx.lifecycle.LiveData response = onCreateCall();
        // Storage keeps showing (as loading) while the request runs.
        mediator.addSource(storedData, new LoaderTask(3, this));
        mediator.addSource(response, new LoaderTask(this, 6, response, storedData));
    }

    /** The answer of the request started by fetchFromNetwork. */
    public final void onResponse(androidx.lifecycle.LiveData response, androidx.lifecycle.LiveData storedData, RemovalEvent event) {
        MediatorLiveData mediator = (MediatorLiveData) result;
        mediator.removeSource(response);
        mediator.removeSource(storedData);
        if (event != null && event.isSuccessful()) {
            executors.ioExecutor.execute(new TaskRunnable(this, 6, event));
        } else {
            onFetchFailed();
            String message = event != null ? event.errorMessage : null;
            mediator.addSource(storedData, new LoaderTask(this, 5, message, null));
        }
    }
}
