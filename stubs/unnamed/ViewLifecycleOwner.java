// Stand-in for androidx fragment's view lifecycle owner: a lifecycle that lasts from a fragment's
// onCreateView to its onDestroyView.
package unnamed;

public final class ViewLifecycleOwner implements LifecycleSource {
    public final Fragment fragment;
    public final LifecycleRegistry registry = new LifecycleRegistry(this);

    public ViewLifecycleOwner(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public LifecycleRegistry getLifecycleRegistry() {
        return registry;
    }
}
