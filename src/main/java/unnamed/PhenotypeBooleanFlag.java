/*
 * Turns a raw flag value into a Boolean. A Boolean is returned unchanged, and a String is matched
 * against the true pattern and then the false pattern. Anything else, including null or a string
 * matching neither, is logged under the flag's full name and yields null.
 */
package unnamed;

import android.util.Log;

/**
 * A boolean-typed flag.
 */
public final class PhenotypeBooleanFlag extends FlagValue {
    @Override
    public final Object parseValue(Object value) {
        if (value instanceof Boolean) {
            return value;
        }
        if (value instanceof String) {
            String text = (String) value;
            if (BooleanPatterns.TRUE_PATTERN.matcher(text).matches()) {
                return Boolean.TRUE;
            }
            if (BooleanPatterns.FALSE_PATTERN.matcher(text).matches()) {
                return Boolean.FALSE;
            }
        }
        // Log the invalid value
        String prefix = store.prefix;
        String flagName = name;
        // The store prefix is prepended unless it is empty; a null prefix still goes to concat.
        String fullName = (prefix == null || !prefix.isEmpty()) ? TextUtil.concat(prefix, flagName) : flagName;
        Log.e("PhenotypeFlag", "Invalid boolean value for " + fullName + ": " + value);
        return null;
    }

    public PhenotypeBooleanFlag(FlagStore store, String name, Object defaultValue) {
        super(store, name, defaultValue);
    }
}
