// Stand-in for androidx lifecycle's MutableLiveData: a LiveData whose value anyone may set.
package unnamed;

public class ObservableValue<T> extends androidx.lifecycle.LiveData<T> {
    public ObservableValue() {
    }

    public ObservableValue(T value) {
        super(value);
    }
}
