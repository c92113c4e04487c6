// Stand-in for androidx lifecycle's Observer: receives the values of a LiveData.
package unnamed;

public interface Observer {
    void onChanged(Object value);
}
