/*
 * Single-method callback for a task outcome that is either a value or an error.
 */
package unnamed;

/** Receives the outcome of a task: a value with a null error, or a null value with the error. */
public interface ResultListener {
    void onResult(Object value, Object error);
}
