/*
 * Listener for typed event values and a final completion signal.
 */
package unnamed;

public interface Callback {
    public void onEvent(int callbackType, Object value);

    public void onDone();
}
