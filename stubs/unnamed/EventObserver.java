// Stand-in for androidx lifecycle's LifecycleEventObserver: told of every lifecycle event of its source.
package unnamed;

public interface EventObserver {
    void onEvent(LifecycleSource source, LifecycleEvent event);
}
