// Stand-in for the Kotlin runtime's Intrinsics.checkNotNullParameter as the generated database code calls it.
package unnamed;

public final class NullChecks {
    private NullChecks() {
    }

    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            // Kotlin's message also names the calling method and class.
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
