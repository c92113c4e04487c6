// Stand-in for androidx lifecycle's ViewModel: an object kept in a ViewModelStore, told when it is cleared.
package unnamed;

public class ViewModel {
    public void onCleared() {
    }
}
