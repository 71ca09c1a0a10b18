// Stand-in for the app's HTTPS backend, which can't be had here: a small working replacement of the API the app
// calls, written from the app's own callers. Form POSTs signed with MD5, answers {"ret": 0, "msg": .., "data": ..},
// state in memory seeded from seed.json. Serves HTTPS on 127.0.0.1 with the self-signed key localhost.p12.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BackendServer {

    /** A handler gets the request and returns the body to send (a Reply, a String, or bytes). A route ending in
     *  "/" serves every path directly under it. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** One request: path, method, form and query parameters, headers, raw body. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final Map<String, String> headers;
        public final byte[] body;

        Request(String method, String path, Map<String, String> params, Map<String, String> headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.headers = headers;
            this.body = body;
        }

        public String get(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    /** Sent as {"ret": ret, "msg": msg, "data": data}, or with extra top-level fields. */
    public static class Reply {
        final int ret;
        final String msg;
        final Object data;
        final Map<String, Object> top = new LinkedHashMap<>();

        public Reply(int ret, String msg, Object data) {
            this.ret = ret;
            this.msg = msg;
            this.data = data;
        }

        public static Reply ok(Object data) {
            return new Reply(0, "", data);
        }

        public static Reply error(int ret, String msg) {
            return new Reply(ret, msg, null);
        }

        public Reply with(String name, Object value) {
            top.put(name, value);
            return this;
        }
    }

    /** A reply with its own status, content type and headers. */
    public static class Raw {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        public Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        public Raw header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    /** The key the app signs with before it has been issued one (AppSettings.DEFAULT_KEY). */
    public static final String DEFAULT_KEY = "PRIVATE_KEY_PLACEHOLDER";
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public final State state;
    /** The usage-tracking part, for tests that read what it received. */
    public TrackingApi tracking;
    private final Map<String, Handler> routes = new HashMap<>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private HttpsServer server;
    private volatile boolean down;

    public BackendServer() throws IOException {
        state = State.load();
        new StartApi(this).register();
        route("/img/", Images::png);
        // Each area of the API is a class here with a constructor taking this server and a register() method.
        for (String area : new String[] {"CatalogueApi", "CartApi", "CheckoutApi", "OrderApi", "AddressApi",
                "AccountApi", "TuanApi", "WebApi", "TrackingApi"}) {
            try {
                Object api = Class.forName("backend." + area).getDeclaredConstructor(BackendServer.class).newInstance(this);
                api.getClass().getDeclaredMethod("register").invoke(api);
            } catch (ClassNotFoundException e) {
                // that area is not served yet
            } catch (ReflectiveOperationException e) {
                throw new IOException(e);
            }
        }
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Starts on 127.0.0.1 at a free port. */
    public BackendServer start() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(home().resolve("localhost.p12").toFile())) {
            keyStore.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** While down, every request fails with HTTP 503. */
    public void setDown(boolean down) {
        this.down = down;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The host setting the app reads (AppSettings "Host"). */
    public String host() {
        return "127.0.0.1:" + port();
    }

    public String baseUrl() {
        return "https://" + host();
    }

    /** Paths requested so far, in order. */
    public List<String> requests() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    static Path home() {
        Path dir = Path.of("stubs", "server");
        return dir.toFile().isDirectory() ? dir : Path.of(System.getProperty("user.dir"), "stubs", "server");
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            log.add(path);
            byte[] body = readAll(exchange.getRequestBody());
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            Map<String, String> headers = new HashMap<>();
            exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
            Handler handler = routes.get(path.replaceAll("/+", "/").trim());
            for (String prefix = path; handler == null && prefix.lastIndexOf('/') > 0; ) {
                prefix = prefix.substring(0, prefix.lastIndexOf('/'));
                handler = routes.get(prefix + "/");
            }
            if (down) {
                send(exchange, 503, "text/plain", "down".getBytes(StandardCharsets.UTF_8));
            } else if (handler == null) {
                send(exchange, 404, "text/plain", ("no route " + path).getBytes(StandardCharsets.UTF_8));
            } else {
                // One request at a time: the handlers share the in-memory state (Gson objects aren't thread-safe).
                synchronized (state) {
                    Object result = handler.handle(new Request(exchange.getRequestMethod(), path, params, headers, body));
                    if (result instanceof Raw) {
                        Raw raw = (Raw) result;
                        raw.headers.forEach((k, v) -> exchange.getResponseHeaders().set(k, v));
                        send(exchange, raw.status, raw.type, raw.body);
                    } else if (result instanceof byte[]) {
                        send(exchange, 200, "application/octet-stream", (byte[]) result);
                    } else if (result instanceof Reply) {
                        send(exchange, 200, "application/json; charset=utf-8", toJson((Reply) result).getBytes(StandardCharsets.UTF_8));
                    } else {
                        String text = String.valueOf(result);
                        String contentType = text.startsWith("<") ? "text/html; charset=utf-8" : "application/json; charset=utf-8";
                        send(exchange, 200, contentType, text.getBytes(StandardCharsets.UTF_8));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The app's session check reads the text after "ret": with one space, so the top level is written by hand. */
    static String toJson(Reply reply) {
        StringBuilder out = new StringBuilder("{\"ret\": ").append(reply.ret)
                .append(", \"msg\": ").append(GSON.toJson(reply.msg == null ? "" : reply.msg));
        for (Map.Entry<String, Object> entry : reply.top.entrySet()) {
            out.append(", ").append(GSON.toJson(entry.getKey())).append(": ").append(GSON.toJson(entry.getValue()));
        }
        out.append(", \"data\": ").append(GSON.toJson(reply.data)).append("}");
        return out.toString();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length == 0 || code == 304 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Upper-case MD5 hex of the text, as the app signs. */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** True when sign = MD5(key + the named parameters' values in order), the key being the one issued to app_id. */
    public boolean signed(Request request, String... names) {
        StringBuilder text = new StringBuilder(state.keyOf(request.get("app_id")));
        for (String name : names) {
            text.append(request.get(name));
        }
        return md5(text.toString()).equals(request.get("sign"));
    }
}
