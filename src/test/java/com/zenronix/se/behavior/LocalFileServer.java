package com.zenronix.se.behavior;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A tiny HTTP server on 127.0.0.1 (free port) serving fixed text files, 404 for other paths:
 * the outside files that the import and download routes fetch.
 */
public class LocalFileServer implements AutoCloseable {

    /**
     * Created and started in the constructor and stopped by close.
     */
    private final HttpServer server;

    public LocalFileServer(Map<String, String> files) throws IOException {
        // Port 0 lets the system pick a free port, and backlog 0 leaves the queue length to the
        // system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Only the path is looked up, so a query string is ignored; any path not in the map
            // gets a 404.
            String text = files.get(exchange.getRequestURI().getPath());
            byte[] body = text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
            // A length of -1 sends no body with the 404; a 200 declares the exact length of the
            // UTF-8 bytes.
            exchange.sendResponseHeaders(text == null ? 404 : 200, text == null ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        // Serving starts here, so a server is ready as soon as it has been built.
        server.start();
    }

    /**
     * Read from the bound address, because the port is only chosen at bind time.
     */
    public int port() {
        return server.getAddress().getPort();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + port() + path;
    }

    @Override
    public void close() {
        // Stops with no delay, ending any exchanges still open.
        server.stop(0);
    }
}
