/*
 * One stateless class serves three roles: reading a long flag as an int, releasing a resource, and
 * extracting a holder's result. Three shared instances are named after those roles.
 */
package unnamed;

import java.util.List;

public final class ValueAdapters implements ValueHandler, KeyProvider, ResettableProvider {
    public static final ValueAdapters FLAG_READER = new ValueAdapters();
    public static final ValueAdapters CLOSER = new ValueAdapters();
    public static final ValueAdapters TRANSFORMER = new ValueAdapters();

    @Override
    public Object readCachedLong() {
        List flags = FlagDefaults.ALL;
        ((FlagValuesImpl) FlagHolder.SUPPLIER.get()).getClass();
        // The cast keeps only the low 32 bits, so 4294967297L becomes 1.
        return (int) ((Long) FlagValuesImpl.longFlag.getValue()).longValue();
    }

    @Override
    public void close(Object resource) {
        ((Releasable) resource).release();
    }

    @Override
    public Object transform(Object holder) {
        // The holder must be a ResultHolder, or the cast throws ClassCastException.
        return ((ResultHolder) holder).getResult();
    }
}
