/*
 * Holds one SharedInstance, created when the interface is initialized and shared by every user.
 */
package unnamed;

public interface DefaultsHolder {
	SharedInstance INSTANCE = new SharedInstance();
}
