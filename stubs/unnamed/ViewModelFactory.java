// Stand-in for androidx lifecycle's ViewModelProvider.Factory: creates view models by class.
package unnamed;

public interface ViewModelFactory {
    Pipeline create(Class modelClass);
}
