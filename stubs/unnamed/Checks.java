// Stand-in for Kotlin's Intrinsics null checks: fails with a NullPointerException on null.
package unnamed;

public final class Checks {
    private Checks() {
    }

    public static void notNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
