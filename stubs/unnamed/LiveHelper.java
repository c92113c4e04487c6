// Stand-in for androidx lifecycle's Transformations: switchMap follows the LiveData a function picks for each
// value of the source.
package unnamed;

public final class LiveHelper {
    private LiveHelper() {
    }

    public static MediatorLiveData switchMap(androidx.lifecycle.LiveData source, Transformation function) {
        MediatorLiveData result = new MediatorLiveData(0);
        result.addSource(source, new TypefaceObserver(function, result));
        return result;
    }
}
