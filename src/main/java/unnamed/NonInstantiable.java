package unnamed;

public final class NonInstantiable {
    private NonInstantiable() {
        super();
    }

    /**
     * The only public constructor. It needs a ConstructorMarker and delegates to the private one.
     */
    public NonInstantiable(ConstructorMarker marker) {
        this();
    }
}
