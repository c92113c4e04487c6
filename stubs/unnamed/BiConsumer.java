// Stand-in for a two-value callback interface (java.util.function.BiConsumer-like) as the app's callers use it.
package unnamed;

public interface BiConsumer {
    void accept(Object first, Object second);
}
