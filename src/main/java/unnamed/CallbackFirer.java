/*
 * Declares one call that fires a named callback type with a resumable callback.
 */
package unnamed;

public interface CallbackFirer {
    Object fireCallback(String callbackType, Resumable<? super UnitValue> callback);
}
