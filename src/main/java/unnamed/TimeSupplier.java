/*
 * Two shared instances act as key providers. getTimestamp reads FlagsSource and then returns the
 * timestamp flag as a boxed long, and dispose releases a ReleasableResource.
 */
package unnamed;

import java.util.List;

public final class TimeSupplier implements KeyProvider, ResettableProvider {
    public static final TimeSupplier INSTANCE = new TimeSupplier();
    public static final TimeSupplier ALTERNATE_INSTANCE = new TimeSupplier();

    @Override
    public Object getTimestamp() {
        List flagValues = FlagDefaults.values;
        FlagsSource.instance.get();
        return ((Long) FlagsImpl.timestampFlag.get()).longValue();
    }

    @Override
    public void dispose(Object resource) {
        ((ReleasableResource) resource).release();
    }
}
