// Stand-in for Kotlin's Function0: a function with no arguments.
package unnamed;

public interface Function0 {
    Object invoke();
}
