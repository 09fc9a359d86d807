/*
 * Reading the seed resource, registering both handlers and starting the server all happen in the
 * constructor, so it answers as soon as that returns, until stop(). Both handlers share one
 * per-video map: list takes pageSize items from pageIndex times pageSize, clamped to the list's
 * size, so a page past the end gives an empty data array, and publish puts the new comment first.
 */
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's API server, which can't be had here. On 127.0.0.1 it answers
 * BusinessRequest's comment list (a page, and the total) and publish calls, keeping each video's
 * comments in memory, newest first, seeded from comments.tsv (video id, nickname, text).
 */
public class StubApiServer {

    // each video's comments as JSON objects
    private final Map<String, List<String>> comments = new HashMap<>();
    private final HttpServer server;

    public StubApiServer(int port) throws IOException {
        byte[] seed = StubApiServer.class.getResourceAsStream("comments.tsv").readAllBytes();
        for (String line : new String(seed, StandardCharsets.UTF_8).split("\n")) {
            String[] fields = line.split("\t");
            videoComments(fields[0]).add(comment(fields[1], fields[2]));
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/comment/list", this::list);
        server.createContext("/comment/publish", this::publish);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private List<String> videoComments(String videoId) {
        return comments.computeIfAbsent(videoId, id -> new ArrayList<>());
    }

    private void list(HttpExchange exchange) throws IOException {
        Map<String, String> query = params(exchange.getRequestURI().getRawQuery());
        List<String> all = videoComments(query.get("videoId"));
        int pageSize = Integer.parseInt(query.get("pageSize"));
        int from = Math.min(all.size(), pageSize * Integer.parseInt(query.get("pageIndex")));
        String page = String.join(",", all.subList(from, Math.min(all.size(), from + pageSize)));
        reply(exchange, "{\"count\":" + all.size() + ",\"data\":[" + page + "]}");
    }

    private void publish(HttpExchange exchange) throws IOException {
        Map<String, String> form = params(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        List<String> all = videoComments(form.get("videoId"));
        all.add(0, comment("游客", form.get("content")));
        reply(exchange, "{\"count\":" + all.size() + "}");
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> params = new HashMap<>();
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static String comment(String nickname, String content) {
        return "{\"nickname\":" + quote(nickname) + ",\"content\":" + quote(content) + "}";
    }

    private static String quote(String text) {
        return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + '"';
    }

    private static void reply(HttpExchange exchange, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        StubApiServer server = new StubApiServer(Integer.parseInt(args[0]));
        System.out.println("stand-in API server on http://127.0.0.1:" + server.getPort() + "/");
    }
}
