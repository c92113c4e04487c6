// Stand-in for androidx lifecycle's ViewModelProvider: returns the owner's view model of a class, creating it
// with the factory (or the public no-argument constructor) the first time.
package unnamed;

public class ViewModelProvider {
    public final ViewModelStore store;
    public final ViewModelFactory factory;

    public ViewModelProvider(ViewModelStoreOwner owner) {
        this(owner, null);
    }

    public ViewModelProvider(ViewModelStoreOwner owner, ViewModelFactory factory) {
        this.store = owner.getViewModelStore();
        this.factory = factory;
    }

    public ViewModel get(Class modelClass) {
        // A class with no canonical name makes this key end in null here; androidx throws
        // IllegalArgumentException for local and anonymous classes.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + modelClass.getCanonicalName();
        ViewModel model = store.get(key);
        if (modelClass.isInstance(model)) {
            return model;
        }
        if (factory != null) {
            model = factory.create(modelClass);
        } else {
            try {
                model = (ViewModel) modelClass.getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            }
        }
        store.put(key, model);
        return model;
    }
}
