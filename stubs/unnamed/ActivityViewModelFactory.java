// Stand-in for the app's injected ViewModelProvider.Factory type used by activity-scoped callers.
package unnamed;

public interface ActivityViewModelFactory extends ViewModelFactory {
}
