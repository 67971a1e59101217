package com.welrovan.fragment;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Test helper: stands at the app server's address and answers every request with a server error
 * in the envelope ({"code":500,...}), as the server does when it is busy.
 */
final class ErrorCodeServer {

    static HttpServer start() throws IOException {
        // Binds the same address and port as AppServer, so AppServer must be stopped first or
        // create throws a BindException.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 18080), 0);
        server.createContext("/", exchange -> {
            byte[] body = "{\"code\":500,\"msg\":\"error\",\"result\":null}".getBytes(StandardCharsets.UTF_8);
            // The HTTP status is 200 with the error only in the envelope, so the client must read
            // code to see the failure.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The caller owns the returned server and must stop it to free the port.
        return server;
    }
}
