/*
 * Tests in the same JVM set status and body, make a request, and then read request and
 * requestBody.
 */
package com.evsanex.androidutils;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** A test's own HTTP server on loopback: answers each request with status and body, keeps the last request. */
public final class LocalHttpServer implements HttpHandler {
    private final HttpServer server;
    /**
     * Volatile because the handler runs on the server's own thread while tests set and read these
     * fields.
     */
    public volatile int status = 200;
    public volatile String body = "";
    public volatile HttpExchange request;
    public volatile String requestBody;

    public LocalHttpServer() throws IOException {
        // Port 0 lets the system pick a free port, which address then reports; a backlog of 0
        // means the system default.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", this);
        server.start();
    }

    /** host:port */
    public String address() {
        return "localhost:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        requestBody = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // With a length of 0 this API uses chunked encoding, so an empty body is still ended
        // properly when the stream is closed.
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
        request = exchange;
    }
}
