/*
 * Stand-in for the backend services the program calls (part of the local backend server in stubs/backend).
 * One HTTP request as the stand-in sees it: the original host, the path below it, the query and the body.
 */
package com.ibm.ega.app.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Call {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    final HttpExchange exchange;
    final String method;
    /** The host the program addressed, e.g. {@code timeline-backend.dev.health-backend.example}. */
    final String host;
    /** First label of {@link #host}, e.g. {@code timeline-backend}. */
    final String service;
    /** Path below the host without leading slash, e.g. {@code api/timelines}. */
    final String path;
    final List<String> segments;
    /** The path below the host ends with "/" ({@code GET <collection>/}: the one resource of a per-user collection). */
    final boolean trailingSlash;
    final Map<String, List<String>> query;
    final byte[] body;
    String subject;

    Call(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod().toUpperCase();
        String rawPath = exchange.getRequestURI().getRawPath();
        String hostHeader = header("Host");
        String hostName = hostHeader == null ? "" : hostHeader.replaceFirst(":\\d+$", "").toLowerCase();
        List<String> parts = new ArrayList<>(Arrays.asList(rawPath.replaceFirst("^/", "").split("/", -1)));
        // Addressed as http://127.0.0.1:<port>/<original host>/<path>: the first segment names the host.
        if (hostName.isEmpty() || hostName.equals("127.0.0.1") || hostName.equals("localhost") || hostName.equals("[::1]")) {
            hostName = parts.isEmpty() ? "" : decodePath(parts.remove(0)).toLowerCase();
        }
        this.host = hostName;
        int dot = hostName.indexOf('.');
        this.service = dot < 0 ? hostName : hostName.substring(0, dot);
        List<String> decoded = new ArrayList<>();
        for (String part : parts) if (!part.isEmpty()) decoded.add(decodePath(part));
        this.segments = decoded;
        this.path = String.join("/", decoded);
        this.trailingSlash = !decoded.isEmpty() && rawPath.endsWith("/");
        this.query = parseForm(exchange.getRequestURI().getRawQuery());
        this.body = exchange.getRequestBody().readAllBytes();
    }

    String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    String param(String name) {
        List<String> values = query.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    String bodyText() {
        return new String(body, StandardCharsets.UTF_8);
    }

    JsonElement bodyJson() {
        String text = bodyText();
        return text.isBlank() ? null : JsonParser.parseString(text);
    }

    /** The absolute URL of a path on the host that was called, in the form the program uses. */
    String url(String pathBelowHost) {
        return "https://" + host + "/" + pathBelowHost;
    }

    /** The media type the client asked for when it names exactly one, else the given one. */
    String mediaType(String fallback) {
        String accept = header("Accept");
        if (accept == null || accept.contains("*") || accept.contains(",")) return fallback;
        return accept;
    }

    void send(int code, String contentType, byte[] content, String... headers) throws IOException {
        for (int i = 0; i + 1 < headers.length; i += 2) {
            if (headers[i + 1] != null) exchange.getResponseHeaders().add(headers[i], headers[i + 1]);
        }
        boolean noBody = content == null || method.equals("HEAD") || code == 204 || code == 304;
        if (!noBody && contentType != null) exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, noBody ? -1 : content.length);
        if (!noBody) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(content);
            }
        }
        exchange.close();
    }

    void json(int code, JsonElement json, String... headers) throws IOException {
        send(code, mediaType("application/json"), GSON.toJson(json).getBytes(StandardCharsets.UTF_8), headers);
    }

    void empty(int code, String... headers) throws IOException {
        send(code, null, null, headers);
    }

    void redirect(String location, String... headers) throws IOException {
        String[] all = Arrays.copyOf(headers, headers.length + 2);
        all[headers.length] = "Location";
        all[headers.length + 1] = location;
        send(302, null, null, all);
    }

    /** An error in the form the clients parse ({code, traceId, message, description}). */
    void error(int code, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        String tracker = header("Request-Tracker");
        error.addProperty("traceId", tracker != null ? tracker : UUID.randomUUID().toString());
        error.addProperty("message", message);
        error.addProperty("description", method + " /" + path);
        send(code, "application/json", GSON.toJson(error).getBytes(StandardCharsets.UTF_8));
    }

    static Map<String, List<String>> parseForm(String raw) {
        Map<String, List<String>> result = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return result;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            result.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }
        return result;
    }

    static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    /** A path segment keeps its '+' (only the query writes spaces so). */
    static String decodePath(String segment) {
        return decode(segment.replace("+", "%2B"));
    }

    static String encode(String text) {
        return java.net.URLEncoder.encode(text, StandardCharsets.UTF_8);
    }
}
