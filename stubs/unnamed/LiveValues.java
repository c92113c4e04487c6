// Stand-in for androidx lifecycle's constant LiveData helper: a LiveData that holds one value from the start.
package unnamed;

public final class LiveValues {
    private LiveValues() {
    }

    public static androidx.lifecycle.LiveData of(Object value) {
        return new ObservableValue(value);
    }
}
