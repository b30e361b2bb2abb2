/** Backend stand-in for the app's server (not the real one): the HTTP server on this machine. */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves the app's endpoints on localhost: the app calls BASE_URL + endpoint name, and the last
 * path segment picks the {@link Handler}. Success is HTTP 200 {"code":200,"message":…,"data":…}
 * (the app's LzyResponse); an {@link ApiError} is HTTP 400 {"Code":"400","Msg":…}; an unknown
 * endpoint is HTTP 404.
 */
public class BackendServer {
    private final Store store = new Store();
    private final Map<String, Handler> handlers = new Endpoints(store).table();
    private final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "backend-stand-in");
        thread.setDaemon(true);
        return thread;
    });
    private final HttpServer http;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::answer);
        http.setExecutor(executor);
        http.start();
    }

    /** Starts serving on 127.0.0.1:port. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public Store store() {
        return store;
    }

    /** Adds the records of {"collection": [ {record}, … ], …} to the store. */
    public void seed(String json) {
        for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
            for (JsonElement record : entry.getValue().getAsJsonArray()) {
                store.add(entry.getKey(), record.getAsJsonObject());
            }
        }
    }

    public void seedFile(Path path) throws IOException {
        seed(Files.readString(path));
    }

    /** Args: port, then optionally a seed file; runs until killed. */
    public static void main(String[] args) throws Exception {
        BackendServer server = start(Integer.parseInt(args[0]));
        if (args.length > 1) {
            server.seedFile(Path.of(args[1]));
        }
        System.out.println("Backend stand-in serving http://localhost:" + args[0] + "/");
        Thread.currentThread().join();
    }

    private void answer(HttpExchange exchange) throws IOException {
        try (exchange) {
            try {
                Req req = new Req(exchange);
                Handler handler = handlers.get(req.endpoint());
                if (handler == null) {
                    send(exchange, 404, error("404", "没有这个接口: " + req.endpoint()));
                    return;
                }
                JsonObject body = new JsonObject();
                body.addProperty("code", 200);
                body.addProperty("message", "请求成功");
                body.add("data", Store.GSON.toJsonTree(handler.handle(req)));
                send(exchange, 200, body);
            } catch (ApiError e) {
                send(exchange, 400, error("400", e.getMessage()));
            } catch (RuntimeException e) {
                e.printStackTrace();
                send(exchange, 500, error("500", String.valueOf(e)));
            }
        }
    }

    private static JsonObject error(String code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("Code", code);
        body.addProperty("Msg", message);
        return body;
    }

    private static void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
