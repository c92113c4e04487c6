/*
 * Base class whose checks report no support unless a subclass overrides them.
 */
package unnamed;

public abstract class OptionalCapability {

    public boolean isEnabled() {
        return false;
    }

    public boolean hasFeature(int[] features) {
        return false;
    }

}
