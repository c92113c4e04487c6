// Stand-in for androidx lifecycle's ViewModelProvider.Factory: creates view models by class.
package unnamed;

public interface ViewModelFactory {
    ViewModel create(Class modelClass);
}
