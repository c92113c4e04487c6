/*
 * Opens an HTTP connection for a request and follows redirects by hand. Each hop gets the
 * flag-configured connect and read timeout, has automatic redirects turned off, and has its
 * Location resolved against the current URL. The first response outside 3xx is returned and kept,
 * so close can disconnect it. Every failure surfaces as an IOException.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public final class RedirectingConnector implements Closeable {
    public HttpRequest request;
    public HttpURLConnection connection;
    public Settings settings;

    public final HttpURLConnection openConnection(HttpRequest request) throws IOException {
        this.settings = new RequestConfig(-1, 14);
        this.request = request;
        ((Integer) this.settings.getValue()).intValue();
        HttpRequest current = this.request;
        // One value from the ads flags serves as both the connect and the read timeout on every
        // hop.
        int timeout = (Integer) AdsFlags.instance.flags.get(Constants.timeoutFlag);
        URL url = new URL(current.url);
        int attempts = 0;
        // At most 20 requests are made; if the 20th still answers 3xx, the loop ends and the
        // too-many-redirects error is thrown.
        while (++attempts <= 20) {
            URLConnection urlConnection = url.openConnection();
            urlConnection.setConnectTimeout(timeout);
            urlConnection.setReadTimeout(timeout);
            if (!(urlConnection instanceof HttpURLConnection)) {
                throw new IOException("Invalid protocol.");
            }

            HttpURLConnection httpConnection = (HttpURLConnection) urlConnection;
            ConnectionHelper helper = new ConnectionHelper();
            // The helper sees each hop before the response code is read and again with the code,
            // so it observes redirects as well as the final response.
            helper.onRequest(httpConnection, null);
            httpConnection.setInstanceFollowRedirects(false);
            int responseCode = httpConnection.getResponseCode();
            helper.onResponse(httpConnection, responseCode);
            // Any code outside 300 to 399, errors such as 404 included, is returned to the caller
            // unchanged.
            if (responseCode / 100 != 3) {
                this.connection = httpConnection;
                return httpConnection;
            }

            String location = httpConnection.getHeaderField("Location");
            if (location == null) {
                throw new IOException("Missing Location header in redirect");
            }

            // A relative Location such as /next resolves against the current URL; only http and
            // https targets are followed.
            url = new URL(url, location);
            String protocol = url.getProtocol();
            if (protocol == null) {
                throw new IOException("Protocol is null");
            }

            if (!protocol.equals("http") && !protocol.equals("https")) {
                String message = "Unsupported scheme: ".concat(protocol);
                throw new IOException(message);
            }

            AdLogger.debug("Redirecting to ".concat(location));
            // Each redirect's connection is disconnected before the next hop, and only the final
            // one is stored in connection.
            httpConnection.disconnect();
        }

        throw new IOException("Too many redirects (20)");
    }

    @Override
    public final void close() {
        // Does nothing if openConnection never returned a connection.
        HttpURLConnection current = this.connection;
        if (current != null) {
            current.disconnect();
        }
    }
}
