/*
 * Stand-in for the app's web API server (not to be had here): a JDK HttpServer on 127.0.0.1:8089,
 * where the api_url string points, that answers each path from stubs/answers.json, with HTTP 400
 * where the answer holds "failure". A test may put its own answer for a path; the query or body of
 * the last request to each path is kept in received.
 */
package com.jaldalor.battleindia.stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApiServer {

    public static final Map<String, String> answers = new ConcurrentHashMap<>();
    public static final Map<String, String> received = new ConcurrentHashMap<>();
    private static HttpServer server;

    /** Loads the answers file anew, and starts the server if it is not running. */
    public static synchronized void start() throws IOException, JSONException {
        JSONObject file = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/answers.json")),
                StandardCharsets.UTF_8));
        answers.clear();
        received.clear();
        for (Iterator<String> paths = file.keys(); paths.hasNext(); ) {
            String path = paths.next();
            answers.put(path, file.get(path).toString());
        }
        if (server != null)
            return;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8089), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath().substring(1);
            String query = exchange.getRequestURI().getQuery();
            received.put(path, query != null ? query
                    : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String answer = answers.get(path);
            if (answer == null) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                byte[] body = answer.getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(answer.contains("\"failure\"") ? 400 : 200, body.length);
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
    }
}
