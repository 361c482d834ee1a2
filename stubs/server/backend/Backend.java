// Stand-in for the app's REST backend (the api/v2 server), which can't be had here: an in-memory HTTP server on 127.0.0.1.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs the backend: each exchange is read into a {@link Req}, answered by {@link Api} and written
 * back. Every started instance has its own empty store.
 */
public final class Backend {

    private final HttpServer server;
    private final ExecutorService executor;
    private final String baseUrl;
    private final Store store;

    private Backend(HttpServer server, ExecutorService executor, String baseUrl, Store store) {
        this.server = server;
        this.executor = executor;
        this.baseUrl = baseUrl;
        this.store = store;
    }

    /** Starts a new backend on 127.0.0.1; port 0 takes a free port. */
    public static Backend start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        String baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        Store store = new Store(baseUrl);
        Api api = new Api(store);
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        server.createContext("/", exchange -> serve(api, exchange));
        server.setExecutor(executor);
        server.start();
        return new Backend(server, executor, baseUrl, store);
    }

    /** The base URL the app's ApiClient takes, for instance "http://127.0.0.1:8080/". */
    public String baseUrl() {
        return baseUrl;
    }

    /** The device token that the user with this email last sent to chats/update-token (null: none). */
    public String deviceToken(String email) {
        Store.User user = store.byEmail(email);
        return user == null ? null : user.deviceToken;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Runs as its own process: the port is the first argument, 8080 if none is given. */
    public static void main(String[] args) throws IOException {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend listening on " + backend.baseUrl());
    }

    private static void serve(Api api, HttpExchange exchange) {
        try {
            Resp resp;
            try {
                resp = api.handle(Req.read(exchange));
            } catch (Exception e) {
                e.printStackTrace();
                resp = Resp.json(500, Api.envelope("Error", "Server error: " + e, null));
            }
            exchange.getResponseHeaders().set("Content-Type", resp.type);
            exchange.sendResponseHeaders(resp.code, resp.body.length == 0 ? -1 : resp.body.length);
            if (resp.body.length > 0) exchange.getResponseBody().write(resp.body);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            exchange.close();
        }
    }

    /** One HTTP reply: status code, content type and body bytes. */
    static final class Resp {
        final int code;
        final String type;
        final byte[] body;

        Resp(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }

        static Resp json(int code, JsonObject o) {
            return new Resp(code, "application/json; charset=utf-8", Store.GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** One uploaded multipart file part. */
    static final class Part {
        final String filename, type;
        final byte[] bytes;

        Part(String filename, String type, byte[] bytes) {
            this.filename = filename;
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** A request as the handlers read it: path, query, form or JSON fields, uploaded files, caller. */
    static final class Req {
        String method, path, token, lang;
        final Map<String, String> query = new HashMap<>();
        final Map<String, String> fields = new HashMap<>();
        final Map<String, Part> files = new HashMap<>();
        JsonObject json;
        Matcher match;
        Store.User user;

        static Req read(HttpExchange ex) throws IOException {
            Req r = new Req();
            r.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            r.path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            parseUrlEncoded(ex.getRequestURI().getRawQuery(), r.query);
            r.token = ex.getRequestHeaders().getFirst("Authorization");
            if (r.token != null) r.token = r.token.replaceFirst("(?i)^Bearer\\s+", "").trim();
            r.lang = ex.getRequestHeaders().getFirst("lang");
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            type = type == null ? "" : type;
            String lower = type.toLowerCase(Locale.ROOT);
            if (lower.startsWith("application/x-www-form-urlencoded")) {
                parseUrlEncoded(new String(body, StandardCharsets.UTF_8), r.fields);
            } else if (lower.startsWith("application/json") && body.length > 0) {
                r.json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            } else if (lower.startsWith("multipart/")) {
                Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
                if (b.find()) parseMultipart(body, b.group(1), r);
            }
            return r;
        }

        /** A form field, else a JSON body member, else a query parameter; null when absent. */
        String param(String name) {
            if (fields.containsKey(name)) return fields.get(name);
            if (json != null && json.has(name) && !json.get(name).isJsonNull())
                return json.get(name).isJsonPrimitive() ? json.get(name).getAsString() : json.get(name).toString();
            return query.get(name);
        }

        boolean has(String name) {
            return param(name) != null;
        }

        /** The caller's language ("ar" or anything else for English) picks the message text. */
        String t(String en, String ar) {
            return "ar".equalsIgnoreCase(lang) ? ar : en;
        }

        private static void parseUrlEncoded(String s, Map<String, String> into) {
            if (s == null || s.isEmpty()) return;
            for (String pair : s.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        private static void parseMultipart(byte[] body, String boundary, Req r) {
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                start += 2; // CRLF after the boundary line
                int next = indexOf(body, delim, start);
                if (next < 0) break;
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headerEnd < 0 || headerEnd > next) break;
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
                Matcher name = Pattern.compile("(?i)name=\"([^\"]*)\"").matcher(headers);
                Matcher file = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(headers);
                Matcher ctype = Pattern.compile("(?im)^content-type:\\s*(\\S+)").matcher(headers);
                if (name.find()) {
                    if (file.find()) {
                        r.files.put(name.group(1), new Part(file.group(1), ctype.find() ? ctype.group(1) : "application/octet-stream", content));
                    } else {
                        r.fields.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                    }
                }
                pos = next;
            }
        }

        private static int indexOf(byte[] data, byte[] needle, int from) {
            outer:
            for (int i = Math.max(0, from); i <= data.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) if (data[i + j] != needle[j]) continue outer;
                return i;
            }
            return -1;
        }
    }
}
