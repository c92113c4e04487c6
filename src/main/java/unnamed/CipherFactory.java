package unnamed;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.NoSuchPaddingException;

/**
 * Creates cipher objects by transformation and provider
 */
public interface CipherFactory {

	/**
	 * Creates a new instance
	 *
	 * @param transform A cipher transform (algorithm/mode/padding)
	 * @param provider  a crypto provider
	 */
	Object create( String transform, Provider provider )
			throws NoSuchAlgorithmException, NoSuchPaddingException;
}
