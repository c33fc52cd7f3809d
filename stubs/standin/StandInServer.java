/*
 * Stand-in for the three back ends the app talks to (the aggregation server, the channel server
 * and the analytics log server), which can't be reached from here. One plain-HTTP server on
 * localhost, run in-process by the tests and by the start; each back end registers its endpoints
 * (ChannelServer, LogServer, ...) and answers from the request and from what it keeps in memory.
 */
package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {

    /** The port the shipped settings name (gameUrl and the aggregation server's address); -Dstandin.port moves it. */
    public static final int PORT = Integer.getInteger("standin.port", 18080);

    public static final Gson GSON = new Gson();

    private static StandInServer shared;

    /** One request as it arrived: its path (no leading slash), form fields and headers. */
    public static class Request {
        public final String path;
        public final Map<String, String> params;
        public final Map<String, String> headers = new HashMap<>();

        Request(String path, Map<String, String> params) {
            this.path = path;
            this.params = params;
        }

        public String param(String name) {
            return params.get(name);
        }
    }

    /** Answers one path with a JSON body, or a file's bytes (see sendFile); a null answer is an HTTP 404. */
    public interface Endpoint {
        Object answer(Request request);
    }

    private final HttpServer server;
    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    public final List<Request> received = new CopyOnWriteArrayList<>();

    private StandInServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The server on PORT, started once per process with every back end in it. */
    public static synchronized StandInServer shared() {
        if (shared == null) {
            try {
                shared = new StandInServer(PORT);
            } catch (IOException e) {
                throw new IllegalStateException("stand-in server cannot listen on " + PORT, e);
            }
            ChannelServer.install(shared);
            AggregationServer.install(shared);
            LogServer.install(shared);
        }
        return shared;
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void route(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** The last request that reached a path, or null. */
    public Request last(String path) {
        for (int i = received.size() - 1; i >= 0; i--) {
            if (received.get(i).path.equals(path)) {
                return received.get(i);
            }
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String query = exchange.getRequestURI().getRawQuery();
        Request request = new Request(path, parseForm(query == null ? body : query + "&" + body));
        exchange.getRequestHeaders().forEach((name, values) -> request.headers.put(name.toLowerCase(), values.get(0)));
        received.add(request);
        Endpoint endpoint = endpoints.get(path);
        Object answer = endpoint == null ? null : endpoint.answer(request);
        if (answer instanceof byte[]) {
            sendFile(exchange, (byte[]) answer, request.headers.get("range"));
            return;
        }
        byte[] out = answer == null ? new byte[0]
                : (answer instanceof String ? (String) answer : GSON.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** The whole file (200), or the part "Range: bytes=start-[end]" asks for (206; an end past the file stops at it). */
    private static void sendFile(HttpExchange exchange, byte[] file, String range) throws IOException {
        Matcher part = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range == null ? "" : range);
        boolean ranged = part.matches();
        int start = ranged ? Integer.parseInt(part.group(1)) : 0;
        int end = ranged && !part.group(2).isEmpty() ? Math.min(Integer.parseInt(part.group(2)), file.length - 1) : file.length - 1;
        if (start > end) {
            exchange.getResponseHeaders().add("Content-Range", "bytes */" + file.length);
            exchange.sendResponseHeaders(416, -1);
            exchange.close();
            return;
        }
        if (ranged) {
            exchange.getResponseHeaders().add("Content-Range", "bytes " + start + "-" + end + "/" + file.length);
        }
        exchange.getResponseHeaders().add("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(ranged ? 206 : 200, end - start + 1);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(file, start, end - start + 1);
        }
    }

    static Map<String, String> parseForm(String form) {
        Map<String, String> params = new HashMap<>();
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    /** The usual envelope: {"code":..,"error_msg":..,"data":..}. */
    public static Map<String, Object> reply(int code, String message, Object data) {
        Map<String, Object> reply = new HashMap<>();
        reply.put("code", code);
        reply.put("error_msg", message);
        if (data != null) {
            reply.put("data", data);
        }
        return reply;
    }
}
