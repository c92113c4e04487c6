/*
 * Holds one static logger for verification code, created when the class loads.
 */
package unnamed;

public abstract class VerificationUtils {
    public static final VerificationLogger LOGGER =
            new VerificationLogger("PhoneskyVerificationUtils", 4);
}
