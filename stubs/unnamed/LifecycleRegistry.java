// Stand-in for androidx lifecycle's LifecycleRegistry: holds the state of one lifecycle and brings each
// observer to it step by step, with the events in between (observers added late get the events they missed).
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

public class LifecycleRegistry {
    public LifecycleState state = LifecycleState.INITIALIZED;
    public final LifecycleSource owner;
    private final LinkedHashMap<EventObserver, LifecycleState> observers = new LinkedHashMap<>();
    private boolean syncing;
    private boolean changedWhileSyncing;

    public LifecycleRegistry(LifecycleSource owner) {
        this.owner = owner;
    }

    public LifecycleState getState() {
        return state;
    }

    public void addObserver(EventObserver observer) {
        if (observers.containsKey(observer)) {
            return;
        }
        observers.put(observer, state == LifecycleState.DESTROYED ? LifecycleState.DESTROYED : LifecycleState.INITIALIZED);
        moveUp(observer);
    }

    public void removeObserver(EventObserver observer) {
        observers.remove(observer);
    }

    public void handleEvent(LifecycleEvent event) {
        setState(event.getTargetState());
    }

    /**
     * Unlike androidx, which throws IllegalStateException off the main thread or on a move from
     * INITIALIZED straight to DESTROYED, this stub checks neither.
     */
    public void setState(LifecycleState next) {
        if (state == next) {
            return;
        }
        state = next;
        if (syncing) {
            changedWhileSyncing = true;
            return;
        }
        syncing = true;
        try {
            do {
                changedWhileSyncing = false;
                List<EventObserver> order = new ArrayList<>(observers.keySet());
                Collections.reverse(order);
                for (EventObserver observer : order) {
                    moveDown(observer);
                }
                for (EventObserver observer : new ArrayList<>(observers.keySet())) {
                    moveUp(observer);
                }
            } while (changedWhileSyncing);
        } finally {
            syncing = false;
        }
    }

    private void moveUp(EventObserver observer) {
        LifecycleState current;
        while ((current = observers.get(observer)) != null && current.compareTo(state) < 0) {
            LifecycleEvent event = LifecycleEvent.upFrom(current);
            if (event == null) {
                return;
            }
            observers.put(observer, event.getTargetState());
            observer.onEvent(owner, event);
        }
    }

    private void moveDown(EventObserver observer) {
        LifecycleState current;
        while ((current = observers.get(observer)) != null && current.compareTo(state) > 0) {
            LifecycleEvent event = LifecycleEvent.downFrom(current);
            if (event == null) {
                return;
            }
            observers.put(observer, event.getTargetState());
            observer.onEvent(owner, event);
        }
    }
}
