// Stand-in for Kotlin's Function1 as androidx lifecycle's transformations take it: maps one value to another.
package unnamed;

public interface Transformation {
    Object invoke(Object value);
}
