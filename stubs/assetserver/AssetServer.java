// Stand-in for the app's asset server (catalogues of cliparts, templates and fonts): a tiny local HTTP server
// serving files from a directory. GET /stickers_v2, /templates, /typefaces are the JSON lists; /static/... the
// pictures and the gzipped fonts. Run: java stubs/assetserver/AssetServer.java [port] [dir]; it prints the
// base URI to give the app as -Demojieditor.asset_server=<uri>.
package assetserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public final class AssetServer implements HttpHandler {
    public final File root;

    public AssetServer(File root) {
        this.root = root;
    }

    /** Starts a server on the loopback interface; port 0 picks a free one. */
    public static HttpServer start(int port, File root) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new AssetServer(root));
        server.start();
        return server;
    }

    public static String baseUri(HttpServer server) {
        return "http://localhost:" + server.getAddress().getPort();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            File file = new File(root, path).getCanonicalFile();
            if (!"GET".equals(exchange.getRequestMethod()) || !file.getPath().startsWith(root.getCanonicalPath())
                    || !file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            String name = file.getName();
            String type = name.endsWith(".png") ? "image/png" : name.endsWith(".ttf") ? "application/gzip" : "application/json";
            byte[] body = Files.readAllBytes(file.toPath());
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } finally {
            exchange.close();
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        File dir = new File(args.length > 1 ? args[1] : "stubs/assetserver/files");
        HttpServer server = start(port, dir.getCanonicalFile());
        System.out.println(baseUri(server));
    }
}
