package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NonInstantiable {
    private NonInstantiable() {
        super();
    }

    /**
     * The only public constructor. It needs a DefaultConstructorMarker and delegates to the private one.
     */
    public NonInstantiable(DefaultConstructorMarker marker) {
        this();
    }
}
