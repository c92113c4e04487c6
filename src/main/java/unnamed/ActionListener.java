package unnamed;

/** Marks a fragment whose public fields the app component fills when it attaches (LifecycleTracker). */
public interface ActionListener {
}
