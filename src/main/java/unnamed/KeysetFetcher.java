/*
 * Fetches an object for a keyset handle string, and may throw GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface KeysetFetcher {
    Object fetch(String keysetHandle) throws GeneralSecurityException;
}
