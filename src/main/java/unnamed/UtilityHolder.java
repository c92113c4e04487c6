/*
 * Constructible only through the marker constructor, which delegates to the private one.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UtilityHolder {
    public UtilityHolder(DefaultConstructorMarker marker) {
        this();
    }

    private UtilityHolder() {
    }
}
