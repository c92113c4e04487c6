/*
 * Wraps an ObservableValue so worker-thread code can publish through its postValue.
 */
package unnamed;

/**
 * Hands a result computed on a worker thread to the holder the caller observes.
 */
public final class ResultLiveData {
    public final ObservableValue target;

    public ResultLiveData(ObservableValue target) {
        this.target = target;
    }

    public final void publish(Object value) {
        target.postValue(value);
    }
}
