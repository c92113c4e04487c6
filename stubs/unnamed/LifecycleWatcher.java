// Stand-in for androidx's AutoClearedValue watcher: drops the held value when its fragment's view is destroyed.
package unnamed;

public final class LifecycleWatcher extends FragmentLifecycleCallbacks {
    public final ActionTarget holder;
    public final Fragment fragment;
    public final FragmentRegistry registry;

    public LifecycleWatcher(ActionTarget holder, Fragment fragment, FragmentRegistry registry) {
        this.holder = holder;
        this.fragment = fragment;
        this.registry = registry;
    }

    @Override
    public void onFragmentViewDestroyed(FragmentRegistry fm, Fragment f) {
        if (f == fragment) {
            holder.target = null;
            registry.unregisterCallbacks(this);
        }
    }
}
