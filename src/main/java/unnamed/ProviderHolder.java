/*
 * Abstract base whose subclasses supply a ServiceProvider through getProvider.
 */
package unnamed;

public abstract class ProviderHolder {
    public abstract ServiceProvider getProvider();
}
