/*
 * Checks a certificate chain for a host by reflectively invoking a stored method on a target
 * object. The method receives the chain as an array, the string "RSA" and the hostname, and the
 * list it returns is the result. Errors thrown inside the invoked method surface as
 * SSLPeerUnverifiedException, with the original exception as the cause.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.cert.X509Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class CertChainValidator extends ChainCleaner {
    public final Object target;

    public final Method validateMethod;

    public CertChainValidator(Object target, Method validateMethod) {
        this.target = target;
        this.validateMethod = validateMethod;
    }

    @Override
    public final List verifyChain(List chain, String hostname) {
        try {
            try {
                X509Certificate[] certArray = (X509Certificate[]) chain.toArray(new X509Certificate[chain.size()]);
                // The array is sized to the list, so toArray fills it rather than allocating
                // another.
                return (List) this.validateMethod.invoke(this.target, certArray, "RSA", hostname);
            } catch (InvocationTargetException e) {
                SSLPeerUnverifiedException ssl = new SSLPeerUnverifiedException(e.getMessage());
                ssl.initCause(e);
                throw ssl;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        } catch (Throwable undeclared) {
            // Rethrows whatever was caught unchanged, including the SSLPeerUnverifiedException
            // above, without wrapping it.
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // Every instance equals every other, whatever its target; hashCode returns a constant to
        // stay consistent with this.
        return obj instanceof CertChainValidator;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    // Rethrows any exception, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
