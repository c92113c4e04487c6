// Stand-in for the Kotlin runtime's lazy marker: the value a Lazy holds before its initializer has run.
package unnamed;

public final class Markers {
    public static final Object UNINITIALIZED_VALUE = new Object();

    private Markers() {
    }
}
