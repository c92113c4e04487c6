package unnamed;

/** A fragment that injects its child fragments (the tool panels) itself. */
public interface HostCallbacksOwner {
    HostCallbacks getHostCallbacks();
}
