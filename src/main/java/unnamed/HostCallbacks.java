package unnamed;

/** Fills the injectable fields of the fragments a host (the editor fragment) holds. */
public interface HostCallbacks extends AndroidInjector {
}
