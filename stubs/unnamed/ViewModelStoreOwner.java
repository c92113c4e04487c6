// Stand-in for androidx lifecycle's ViewModelStoreOwner: an activity or fragment that keeps view models.
package unnamed;

public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}
