// Stand-in for androidx lifecycle's MediatorLiveData: a LiveData that listens to other LiveData sources while it
// has active observers itself, handing each new source value to the observer given with that source.
package unnamed;

import java.util.HashMap;

public class MediatorLiveData<T> extends ObservableValue<T> {
    public final int kind;
    private final HashMap<androidx.lifecycle.LiveData, Source> sources = new HashMap<>();

    /**
     * Unlike the androidx class, whose constructors take nothing or an initial value, this stub's
     * constructor takes an int kind that the class only stores and never reads.
     */
    public MediatorLiveData(int kind) {
        this.kind = kind;
    }

    public void addSource(androidx.lifecycle.LiveData source, Observer observer) {
        Source existing = sources.get(source);
        if (existing != null) {
            if (existing.observer != observer) {
                throw new IllegalArgumentException("This source was already added with the different observer");
            }
            return;
        }
        Source added = new Source(source, observer);
        sources.put(source, added);
        if (hasActiveObservers()) {
            added.plug();
        }
    }

    public void removeSource(androidx.lifecycle.LiveData source) {
        Source removed = sources.remove(source);
        if (removed != null) {
            removed.unplug();
        }
    }

    @Override
    public void onActive() {
        for (Source source : sources.values().toArray(new Source[0])) {
            source.plug();
        }
    }

    @Override
    public void onInactive() {
        for (Source source : sources.values().toArray(new Source[0])) {
            source.unplug();
        }
    }

    private static final class Source implements Observer {
        final androidx.lifecycle.LiveData live;
        final Observer observer;
        int version = -1;

        Source(androidx.lifecycle.LiveData live, Observer observer) {
            this.live = live;
            this.observer = observer;
        }

        void plug() {
            live.observeForever(this);
        }

        void unplug() {
            live.removeObserver(this);
        }

        @Override
        public void onChanged(Object value) {
            if (version != live.getVersion()) {
                version = live.getVersion();
                observer.onChanged(value);
            }
        }
    }
}
