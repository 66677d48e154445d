/*
 * Stand-in for the publisher's server: serves the files of stubs/publisher (info.json, apps.json
 * and an app image) over HTTP on 127.0.0.1, on a free port, with HOST in the JSON files replaced
 * by this server's address, so that the URLs in them lead back here.
 */
package host;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class PublisherServer {
    private static String baseUrl;

    private PublisherServer() {
    }

    /** Starts the server once and answers its base URL, such as http://127.0.0.1:4242/ */
    public static synchronized String start() throws IOException {
        if (baseUrl == null) {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            final String address = "127.0.0.1:" + server.getAddress().getPort();
            server.createContext("/", exchange -> {
                Path file = Paths.get("stubs/publisher", exchange.getRequestURI().getPath());
                byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : new byte[0];
                if (file.toString().endsWith(".json")) {
                    body = new String(body, StandardCharsets.UTF_8).replace("HOST", address)
                            .getBytes(StandardCharsets.UTF_8);
                }
                exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
            server.start();
            baseUrl = "http://" + address + "/";
        }
        return baseUrl;
    }
}
