// Stands for the IoT cloud's HTTP API: a plain in-memory server on 127.0.0.1 answering with the {code,msg,data} envelope.
package cloudstandin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Routing table: "METHOD /path" to an Endpoint. A request matches a route when its path is the
 * route's path or ends with it (so the service prefixes the app puts before /enduserapi/... need no
 * entry of their own); the longest matching path wins. Each part adds its endpoints in a class of
 * its own with a static register(CloudStandIn) called from registerAll.
 */
public final class CloudStandIn {

    /** Answers one call: returns the envelope's data, or throws Fail for an error envelope. */
    public interface Endpoint {
        Object answer(Call call) throws Exception;
    }

    /** An error envelope: {"code":code,"msg":msg,"data":null}. */
    public static final class Fail extends RuntimeException {
        public final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A file answered as it is (no envelope): its HTTP status, content type and bytes. */
    public static final class Raw {
        public final int status;
        public final String type;
        public final byte[] bytes;

        public Raw(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer server;
    private final ExecutorService executor;
    private final Map<String, Endpoint> routes = new ConcurrentHashMap<>();
    private final List<Call> calls = new CopyOnWriteArrayList<>();
    private final Map<String, Map<String, Map<String, Object>>> tables = new ConcurrentHashMap<>();
    public final Sessions sessions = new Sessions();

    private CloudStandIn(HttpServer server) {
        this.server = server;
        this.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "cloud-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
    }

    /** Starts on a free port of 127.0.0.1 with every part's endpoints. */
    public static CloudStandIn start() throws IOException {
        CloudStandIn standIn = new CloudStandIn(
                HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0));
        registerAll(standIn);
        standIn.server.start();
        return standIn;
    }

    private static void registerAll(CloudStandIn standIn) {
        SharedEndpoints.register(standIn);
        AccountEndpoints.register(standIn);
        DeviceMoreEndpoints.register(standIn);
        AutomateSceneEndpoints.register(standIn);
        CentreEndpoints.register(standIn);
        DeviceEndpoints.register(standIn);
        PanelEndpoints.register(standIn);
        FolderEndpoints.register(standIn);
        OtaEndpoints.register(standIn);
        PairingEndpoints.register(standIn);
        HomeEndpoints.register(standIn);
    }

    /** Forgets every table, call, session and added route, as a newly started stand-in. */
    public void reset() {
        routes.clear();
        registerAll(this);
        calls.clear();
        tables.clear();
        sessions.clear();
    }

    /** http://127.0.0.1:PORT, with no trailing slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void route(String method, String path, Endpoint endpoint) {
        routes.put(method + " " + path, endpoint);
    }

    /** A named table of records (key to fields), made on first use. */
    public Map<String, Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, n -> new ConcurrentHashMap<>());
    }

    /** Every call received so far, oldest first. */
    public List<Call> calls() {
        return new ArrayList<>(calls);
    }

    /** The latest call whose path ends with pathSuffix, or null. */
    public Call lastCall(String pathSuffix) {
        for (int i = calls.size() - 1; i >= 0; i--) {
            if (calls.get(i).path.endsWith(pathSuffix)) {
                return calls.get(i);
            }
        }
        return null;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private Endpoint find(String method, String path) {
        Endpoint found = null;
        int foundLength = -1;
        for (Map.Entry<String, Endpoint> route : routes.entrySet()) {
            String key = route.getKey();
            int space = key.indexOf(' ');
            String routePath = key.substring(space + 1);
            if (key.substring(0, space).equals(method) && routePath.length() > foundLength
                    && (path.equals(routePath) || path.endsWith(routePath) && routePath.startsWith("/"))) {
                found = route.getValue();
                foundLength = routePath.length();
            }
        }
        return found;
    }

    private void serve(HttpExchange exchange) throws IOException {
        Map<String, Object> envelope = new LinkedHashMap<>();
        try {
            Call call = new Call(this, exchange);
            calls.add(call);
            Endpoint endpoint = find(call.method, call.path);
            if (endpoint == null) {
                throw new Fail(404, "no such endpoint: " + call.method + " " + call.path);
            }
            Object data = endpoint.answer(call);
            if (data instanceof Raw) {
                Raw raw = (Raw) data;
                exchange.getResponseHeaders().set("Content-Type", raw.type);
                exchange.sendResponseHeaders(raw.status, raw.bytes.length == 0 ? -1 : raw.bytes.length);
                try (OutputStream os = exchange.getResponseBody()) {
                    os.write(raw.bytes);
                }
                return;
            }
            envelope.put("code", 200);
            envelope.put("msg", "success");
            envelope.put("data", data);
        } catch (Fail fail) {
            envelope.put("code", fail.code);
            envelope.put("msg", fail.getMessage());
            envelope.put("data", null);
        } catch (Exception e) {
            envelope.put("code", 500);
            envelope.put("msg", String.valueOf(e));
            envelope.put("data", null);
        }
        byte[] out = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** One request as received: method, path, query, headers, body and its parsed parameters. */
    public static final class Call {
        private final CloudStandIn standIn;
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, List<String>> headers = new LinkedHashMap<>();
        public final String body;
        /** Fields of a url-encoded form or a JSON object body. */
        public final Map<String, Object> params;

        Call(CloudStandIn standIn, HttpExchange exchange) throws IOException {
            this.standIn = standIn;
            this.method = exchange.getRequestMethod();
            this.path = exchange.getRequestURI().getPath();
            this.query = parseForm(exchange.getRequestURI().getRawQuery());
            for (Map.Entry<String, List<String>> h : exchange.getRequestHeaders().entrySet()) {
                headers.put(h.getKey().toLowerCase(), h.getValue());
            }
            this.body = read(exchange.getRequestBody());
            String type = header("Content-Type");
            Map<String, Object> fields = new LinkedHashMap<>();
            if (type != null && type.startsWith("application/json") && body.trim().startsWith("{")) {
                Map<?, ?> json = GSON.fromJson(body, Map.class);
                for (Map.Entry<?, ?> e : json.entrySet()) {
                    fields.put(String.valueOf(e.getKey()), e.getValue());
                }
            } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                fields.putAll(parseForm(body));
            }
            this.params = fields;
        }

        /** The first value of a header (any case), or null. */
        public String header(String name) {
            List<String> values = headers.get(name.toLowerCase());
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        /** A query, form or JSON field as text, or null. */
        public String param(String name) {
            if (query.containsKey(name)) {
                return query.get(name);
            }
            Object value = params.get(name);
            return value == null ? null : String.valueOf(value);
        }

        /** The field, or Fail with the cloud's "missing parameter" answer. */
        public String required(String name) {
            String value = param(name);
            if (value == null || value.isEmpty()) {
                throw new Fail(4000, "missing parameter: " + name);
            }
            return value;
        }

        /** The uid of the session the Authorization header names (Sessions decides the errors). */
        public String uid() {
            return standIn.sessions.uidOf(header("Authorization"));
        }

        private static String read(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        }

        private static Map<String, String> parseForm(String raw) {
            Map<String, String> map = new LinkedHashMap<>();
            if (raw == null || raw.isEmpty()) {
                return map;
            }
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                map.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                        URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
            return map;
        }
    }
}
