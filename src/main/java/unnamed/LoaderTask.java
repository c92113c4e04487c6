/*
 * Carries single steps of RemoteLoader's fetch, picked by kind, and each ends by writing to or
 * wiring up the loader's result MediatorLiveData. The run path hops from the io executor to the
 * main thread and there adds stored data as a source. The onChanged path wraps each emitted value
 * in a Resource or hands a fetch answer back to the loader.
 */
package unnamed;

import es.garterio.emojieditor.model.Resource;

/**
 * Steps of RemoteLoader's fetch. As a Runnable: kind 1 runs after saveData on the io executor and
 * moves to the main thread, kind 2 shows storage again as success. As an observer of result's
 * sources: 3 stored data while loading, 4 stored data as success, 5 stored data with the fetch
 * error, 6 the fetch answer.
 */
public final class LoaderTask implements Runnable, Observer {
    public final int kind;
    public final RemoteLoader loader;
    public final Object first;
    public final Object second;

    public LoaderTask(int kind, RemoteLoader loader) {
        // The short form leaves first and second null, which suits kinds that never read them;
        // kind 5 needs first and kind 6 needs both, so those use the long constructor.
        this(loader, kind, null, null);
    }

    public LoaderTask(RemoteLoader loader, int kind, Object first, Object second) {
        this.kind = kind;
        this.loader = loader;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                // MediatorLiveData.addSource belongs on the main thread, so kind 1 only re-posts
                // itself there as kind 2.
                loader.executors.mainThread.execute(new LoaderTask(2, loader));
                return;
            default:
                ((MediatorLiveData) loader.result).addSource(loader.loadFromStorage(), new LoaderTask(4, loader));
                return;
        }
    }

    @Override
    public final void onChanged(Object value) {
        MediatorLiveData mediator = (MediatorLiveData) loader.result;
        switch (kind) {
            case 3:
                mediator.setValue(Resource.loading(value));
                return;
            case 4:
                mediator.setValue(Resource.success(value));
                return;
            case 5:
                // first carries the error message given to the four-argument constructor; value is
                // the stored data shown alongside it.
                mediator.setValue(Resource.error((String) first, value));
                return;
            default:
                // first and second carry the two LiveData that onResponse needs; the cast of value
                // throws if the source emits anything but a RemovalEvent.
                loader.onResponse((androidx.lifecycle.LiveData) first, (androidx.lifecycle.LiveData) second, (RemovalEvent) value);
                return;
        }
    }
}
