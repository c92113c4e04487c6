// Stand-in for androidx lifecycle's LiveData: holds a value and hands each new one to its observers; an
// observer tied to a lifecycle gets values only while that lifecycle is at least STARTED and is dropped when it
// is destroyed. setValue runs on the main thread, postValue hands the value to the main thread.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import unnamed.EventObserver;
import unnamed.LifecycleEvent;
import unnamed.LifecycleSource;
import unnamed.LifecycleState;
import unnamed.Observer;

public class LiveData<T> {
    private static final Object NOT_SET = new Object();
    private static Handler mainHandler;

    private final Object postLock = new Object();
    private final LinkedHashMap<Observer, Binding> observers = new LinkedHashMap<>();
    private Object data = NOT_SET;
    private Object pendingData = NOT_SET;
    private int version = -1;
    private int activeCount;
    private boolean dispatching;
    private boolean dispatchAgain;

    private final Runnable postRunnable = new Runnable() {
        @Override
        public void run() {
            Object value;
            synchronized (postLock) {
                value = pendingData;
                pendingData = NOT_SET;
            }
            setValue((T) value);
        }
    };

    public LiveData() {
    }

    public LiveData(T value) {
        data = value;
        version = 0;
    }

    public T getValue() {
        Object value = data;
        return value == NOT_SET ? null : (T) value;
    }

    /** How many values were set so far (-1 before the first); sources of a mediator use it to skip repeats. */
    public int getVersion() {
        return version;
    }

    public void setValue(T value) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot invoke setValue on a background thread");
        }
        version++;
        data = value;
        dispatch(null);
    }

    public void postValue(T value) {
        boolean post;
        synchronized (postLock) {
            post = pendingData == NOT_SET;
            pendingData = value;
        }
        if (post) {
            synchronized (LiveData.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
            mainHandler.post(postRunnable);
        }
    }

    public void observe(LifecycleSource owner, Observer observer) {
        if (owner.getLifecycleRegistry().state == LifecycleState.DESTROYED) {
            return;
        }
        LifecycleBinding binding = new LifecycleBinding(owner, observer);
        Binding existing = observers.get(observer);
        if (existing != null) {
            if (!existing.isAttachedTo(owner)) {
                throw new IllegalArgumentException("Cannot add the same observer with different lifecycles");
            }
            return;
        }
        observers.put(observer, binding);
        owner.getLifecycleRegistry().addObserver(binding);
    }

    public void observeForever(Observer observer) {
        Binding existing = observers.get(observer);
        if (existing instanceof LifecycleBinding) {
            throw new IllegalArgumentException("Cannot add the same observer with different lifecycles");
        }
        if (existing != null) {
            return;
        }
        Binding binding = new Binding(observer);
        observers.put(observer, binding);
        binding.setActive(true);
    }

    public void removeObserver(Observer observer) {
        Binding removed = observers.remove(observer);
        if (removed != null) {
            removed.detach();
            removed.setActive(false);
        }
    }

    public boolean hasActiveObservers() {
        return activeCount > 0;
    }

    /** Called when the number of active observers goes from 0 to 1. */
    public void onActive() {
    }

    /** Called when the number of active observers goes from 1 to 0. */
    public void onInactive() {
    }

    private void dispatch(Binding only) {
        if (dispatching) {
            dispatchAgain = true;
            return;
        }
        dispatching = true;
        try {
            do {
                dispatchAgain = false;
                if (only != null) {
                    considerNotify(only);
                    only = null;
                } else {
                    for (Binding binding : new ArrayList<>(observers.values())) {
                        considerNotify(binding);
                        if (dispatchAgain) {
                            break;
                        }
                    }
                }
            } while (dispatchAgain);
        } finally {
            dispatching = false;
        }
    }

    private void considerNotify(Binding binding) {
        if (!binding.active || observers.get(binding.observer) != binding) {
            return;
        }
        if (!binding.shouldBeActive()) {
            binding.setActive(false);
            return;
        }
        if (binding.lastVersion >= version) {
            return;
        }
        binding.lastVersion = version;
        binding.observer.onChanged(data);
    }

    private class Binding {
        final Observer observer;
        boolean active;
        int lastVersion = -1;

        Binding(Observer observer) {
            this.observer = observer;
        }

        boolean shouldBeActive() {
            return true;
        }

        boolean isAttachedTo(LifecycleSource owner) {
            return false;
        }

        void detach() {
        }

        void setActive(boolean newActive) {
            if (newActive == active) {
                return;
            }
            active = newActive;
            int before = activeCount;
            activeCount += active ? 1 : -1;
            if (before == 0 && active) {
                onActive();
            }
            if (activeCount == 0 && !active) {
                onInactive();
            }
            if (active) {
                dispatch(this);
            }
        }
    }

    private final class LifecycleBinding extends Binding implements EventObserver {
        final LifecycleSource owner;

        LifecycleBinding(LifecycleSource owner, Observer observer) {
            super(observer);
            this.owner = owner;
        }

        @Override
        boolean shouldBeActive() {
            return owner.getLifecycleRegistry().state.isAtLeast(LifecycleState.STARTED);
        }

        @Override
        boolean isAttachedTo(LifecycleSource other) {
            return owner == other;
        }

        @Override
        void detach() {
            owner.getLifecycleRegistry().removeObserver(this);
        }

        @Override
        public void onEvent(LifecycleSource source, LifecycleEvent event) {
            if (owner.getLifecycleRegistry().state == LifecycleState.DESTROYED) {
                removeObserver(observer);
                return;
            }
            setActive(shouldBeActive());
        }
    }
}
