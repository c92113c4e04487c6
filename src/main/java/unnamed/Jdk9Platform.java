/*
 * Sets ALPN protocol names on a TLS socket and reads the negotiated one through two reflectively
 * obtained methods. Reflection failures are rethrown through Exceptions.wrap with a message.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

public final class Jdk9Platform extends Platform {
    public final Method setProtocolsMethod;
    public final Method getProtocolMethod;

    public Jdk9Platform(Method setProtocolsMethod, Method getProtocolMethod) {
      this.setProtocolsMethod = setProtocolsMethod;
      this.getProtocolMethod = getProtocolMethod;
    }

    @Override
    public final void configureTlsExtensions(SSLSocket sslSocket, String hostname, List protocols) {
      try {
        // getSSLParameters returns a copy, so the changed parameters must be written back with
        // setSSLParameters to take effect.
        SSLParameters sslParameters = sslSocket.getSSLParameters();
        List<String> names = Platform.alpnProtocolNames(protocols);
        // The String[] is wrapped in an Object[] so that invoke passes it as one argument rather
        // than spreading it as varargs.
        setProtocolsMethod.invoke(sslParameters,
                new Object[] { names.toArray(new String[names.size()]) });
        sslSocket.setSSLParameters(sslParameters);
      } catch (IllegalAccessException | InvocationTargetException e) {
        throw Exceptions.wrap("unable to set ssl parameters", e);
      }
    }

    @Override
    public final String getSelectedProtocol(SSLSocket socket) {
      try {
        String protocol = (String) getProtocolMethod.invoke(socket);
        // A null or empty result is mapped to null, so callers check a single value.
        if (protocol == null || protocol.equals("")) {
          return null;
        }
        return protocol;
      } catch (IllegalAccessException | InvocationTargetException e) {
        throw Exceptions.wrap("unable to get selected protocols", e);
      }
    }
}
