/*
 * Stand-in for the backend services the program calls: one HTTP server on a loopback port for every host
 * (https://<service>.<base>/..., the identity provider https://sso.<base>/auth/realms/..., static content).
 * A request names the host it was meant for by its Host header, or, when sent to http://127.0.0.1:<port>/, by the
 * first path segment (http://127.0.0.1:<port>/<host>/<path>). Start it with {@code main(port)} or, in-process,
 * with {@link #start(int)}.
 */
package com.ibm.ega.app.backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

public final class BackendServer {
    private final HttpServer server;
    private final Services services = new Services();
    private final IdentityProvider identityProvider = new IdentityProvider(services);

    private BackendServer(int port) throws IOException {
        services.onAccountDeleted = identityProvider::forget;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        }));
        server.createContext("/", exchange -> {
            try {
                Call call = new Call(exchange);
                synchronized (this) {
                    handle(call);
                }
            } catch (RuntimeException e) {
                exchange.sendResponseHeaders(500, -1);
                exchange.close();
            }
        });
        server.start();
    }

    private void handle(Call call) throws IOException {
        if (call.service.equals("sso")) {
            identityProvider.handle(call);
        } else if (call.service.equals("forced-update-backend") && System.getProperty("backend.minimumVersion") != null) {
            // The setting backend.minimumVersion (a system property, read per request): the version a new release requires.
            JsonObject minimum = new JsonObject();
            minimum.addProperty("version", System.getProperty("backend.minimumVersion"));
            call.json(200, minimum);
        } else if (!services.serveStatic(call)) {
            call.subject = identityProvider.subjectOf(call.header("Authorization"));
            if (call.subject == null) call.error(401, "Not signed in");
            else services.handle(call);
        }
    }

    /** Starts a server on the loopback port given (0: any free one) and returns the port it listens on. */
    public static int start(int port) throws IOException {
        return new BackendServer(port).server.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(port);
    }
}
