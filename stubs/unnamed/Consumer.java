// Stand-in for a one-value callback interface (java.util.function.Consumer-like) as the app's callers use it.
package unnamed;

public interface Consumer {
    void accept(Object value);
}
