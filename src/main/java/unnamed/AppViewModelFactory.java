/*
 * Maps a requested view model class to a new instance, pulling each dependency out of the shared
 * component when the instance is created.
 */
package unnamed;

/**
 * Creates the app's view models with their dependencies from the component.
 */
public final class AppViewModelFactory implements ActivityViewModelFactory {
    public final AppComponent component;

    public AppViewModelFactory(AppComponent component) {
        this.component = component;
    }

    @Override
    public ViewModel create(Class modelClass) {
        // Classes are compared by identity, so a subclass of a listed model is not matched and
        // falls through to the exception; every call returns a fresh instance.
        if (modelClass == PackViewModel.class) {
            return new PackViewModel(component.packDao(), component.executors());
        }
        if (modelClass == PackListViewModel.class) {
            return new PackListViewModel(component.application, component.packDao(), component.executors());
        }
        if (modelClass == PipelineSetup.class) {
            return new PipelineSetup(component.clipartRepository(), component.templateRepository());
        }
        if (modelClass == EditorViewModel.class) {
            return new EditorViewModel();
        }
        if (modelClass == EditPackViewModel.class) {
            return new EditPackViewModel();
        }
        throw new IllegalArgumentException("Unknown ViewModel class " + modelClass.getName());
    }
}
