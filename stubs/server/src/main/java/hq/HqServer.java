package hq;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Replacement of the HQ server for this app, serving on this machine. It also serves the
 * customer-app server under /customer-app/ and the customer database server under /customer-db/.
 * Its data lives in memory, seeded from stubs/server/data.json. Login issues a token; every other
 * call that needs one answers 401 to a token it did not issue.
 */
public class HqServer {

    /** A call's handler; it returns the reply object (sent as JSON) or a {@link Reply}. */
    public interface Route {
        Object handle(Request request) throws Exception;
    }

    /** One call: its JSON body, and the logged-in user and shop for calls with a token. */
    public static class Request {
        public String path;
        public String query;
        /** The query's parameters, decoded. */
        public Map<String, String> params = new HashMap<>();
        public JsonObject body = new JsonObject();
        public JsonObject user;
        public JsonObject shop;
    }

    /** A reply with its own HTTP status and content. */
    public static class Reply {
        final int status;
        final Object body;
        final String contentType;

        public Reply(int status, Object body, String contentType) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
        }
    }

    public final JsonObject data;
    public final Map<String, String> sessions = new HashMap<>();
    final Map<String, Route> routes = new HashMap<>();
    final Map<String, Route> openRoutes = new HashMap<>();
    final Map<String, Route> prefixRoutes = new HashMap<>();
    final Gson gson = new Gson();
    HttpServer http;

    public HqServer(JsonObject data) {
        this.data = data;
        Login.register(this);
        Accounts.register(this);
        CustomerOrders.register(this);
        Sales.register(this);
        Stock.register(this);
        Billing.register(this);
        Orders.register(this); // before Claims, which hands franchise-get-orders on to it
        Claims.register(this);
    }

    public static JsonObject load(Path file) throws IOException {
        try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return new JsonParser().parse(r).getAsJsonObject();
        }
    }

    /** A call that needs a token issued at login. */
    public void post(String path, Route route) {
        routes.put(path, route);
    }

    /** A call that needs no token. */
    public void open(String path, Route route) {
        openRoutes.put(path, route);
    }

    /** Calls whose path starts with the prefix; no token needed. */
    public void prefix(String prefix, Route route) {
        prefixRoutes.put(prefix, route);
    }

    public HqServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** Issues a token for a user. */
    String login(String userId) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, userId);
        return token;
    }

    public JsonObject find(String arrayName, String key, String value) {
        for (JsonElement e : data.getAsJsonArray(arrayName)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equals(value)) return o;
        }
        return null;
    }

    public static JsonObject reply(int statusCode, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("statusCode", statusCode);
        o.addProperty("msg", msg);
        return o;
    }

    private void serve(HttpExchange ex) throws IOException {
        Object out;
        try {
            out = dispatch(ex);
        } catch (Exception e) {
            e.printStackTrace();
            out = new Reply(500, reply(0, String.valueOf(e)), "application/json");
        }
        Reply r = out instanceof Reply ? (Reply) out : new Reply(200, out, "application/json");
        if (r.body == null) {
            r = new Reply(404, reply(0, "Not found"), "application/json");
        }
        byte[] bytes = (r.body instanceof String ? (String) r.body : gson.toJson(r.body)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", r.contentType + "; charset=utf-8");
        ex.sendResponseHeaders(r.status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private Object dispatch(HttpExchange ex) throws Exception {
        URI uri = ex.getRequestURI();
        Request req = new Request();
        req.path = uri.getPath().substring(1);
        req.query = uri.getRawQuery();
        parse_pairs(req.query, req.params);
        String raw;
        try (InputStream in = ex.getRequestBody()) {
            raw = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        if (!raw.trim().isEmpty()) {
            JsonElement body = new JsonParser().parse(raw);
            if (body.isJsonObject()) req.body = body.getAsJsonObject();
        }

        Route open = openRoutes.get(req.path);
        if (open != null) return open.handle(req);
        for (Map.Entry<String, Route> p : prefixRoutes.entrySet()) {
            if (req.path.startsWith(p.getKey())) return p.getValue().handle(req);
        }
        Route route = routes.get(req.path);
        if (route == null) return null;
        String userId = sessions.get(ex.getRequestHeaders().getFirst("Authorization"));
        if (userId == null) return new Reply(401, reply(0, "Unauthorised"), "application/json");
        req.user = find("users", "id", userId);
        req.shop = find("shops", "id", req.user.get("shop").getAsString());
        return route.handle(req);
    }

    /** Starts the server on the port of the system property hq.url (default 8080). */
    public static void main(String[] args) throws IOException {
        URI url = URI.create(System.getProperty("hq.url", "http://localhost:8080/"));
        Path file = Paths.get(args.length > 0 ? args[0] : "data.json");
        new HqServer(load(file)).start(url.getPort());
        System.out.println("HQ server replacement serving " + url + " from " + file);
    }

    /** Decodes "a=1&b=2" into the map. */
    static void parse_pairs(String pairs, Map<String, String> into) throws IOException {
        if (pairs == null) return;
        for (String pair : pairs.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                into.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
            }
        }
    }

    /** The value of a key as text, or null when it is missing or JSON null. */
    static String text(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    /** The value of a key as HTML text, empty when it is missing. */
    static String esc(JsonObject o, String key) {
        String value = text(o, key);
        return value == null ? "" : value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static double round2(double value) {
        return Math.round(value * 100) / 100.0;
    }

    /** An amount with two decimals, as the app's money fields carry it. */
    static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    /** One more than the highest numeric id of the list. */
    static int next_id(JsonArray list) {
        int max = 0;
        for (JsonElement e : list) {
            String id = e.getAsJsonObject().get("id").getAsString();
            if (id.matches("\\d+")) max = Math.max(max, Integer.parseInt(id));
        }
        return max + 1;
    }

    static JsonArray array(JsonObject o, String name) {
        if (!o.has(name)) o.add(name, new JsonArray());
        return o.getAsJsonArray(name);
    }
}
