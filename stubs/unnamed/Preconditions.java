// Stand-in for Dagger's Preconditions: null checks with a formatted message.
package unnamed;

public class Preconditions {
    public static <T> T checkNotNull(T reference, String errorMessageTemplate, Object... args) {
        if (reference == null) {
            throw new NullPointerException(String.format(errorMessageTemplate, args));
        }
        return reference;
    }
}
