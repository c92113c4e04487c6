package unnamed;

/**
 * Pairs a fragment lifecycle callback with its recursive flag; both references are final.
 */
public final class FragmentLifecycleCallbacksHolder {
    public final FragmentLifecycleCallbacks callback;
    public final boolean recursive;

    public FragmentLifecycleCallbacksHolder(FragmentLifecycleCallbacks callback, boolean recursive) {
        this.callback = callback;
        this.recursive = recursive;
    }
}
