package unnamed;

public final class UtilityHolder {
    /**
     * The marker-only constructor forwards to the private one.
     */
    public UtilityHolder(ConstructorMarker $constructor_marker) {
        this();
    }

    private UtilityHolder() {
    }
}
