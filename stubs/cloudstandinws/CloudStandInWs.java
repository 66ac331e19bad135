// Stands for the IoT cloud's WebSocket endpoint (v1): token login, device subscriptions and the messages it pushes, in memory on 127.0.0.1.
package cloudstandinws;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

/**
 * Answers the commands the app sends ({"cmd": "...", "data": ...}): "login" with the user's
 * token, "subscribe" and "unsubscribe" with a list of {productKey, deviceKey, messageType}.
 * It keeps, per connection, what was sent, the uid the token belongs to and the subscribed
 * devices; push() sends a "message" to the connections subscribed to a device.
 */
public final class CloudStandInWs extends WebSocketServer {
    public static final int OK = 200;
    /** Login with a token the cloud does not know (the app fetches user info and logs in again). */
    public static final int TOKEN_INVALID = 4008;
    /** A command that needs a login came before it (the app treats the token as invalid). */
    public static final int NOT_LOGGED_IN = 4010;
    public static final int UNKNOWN_CMD = 4000;

    /** One connection: what it sent, who logged in, and its subscriptions ("pk_dk" to types). */
    public static final class Client {
        public final List<String> received = new CopyOnWriteArrayList<>();
        public final Map<String, List<String>> subscriptions = new ConcurrentHashMap<>();
        public volatile String token;
        public volatile String uid;
    }

    private final Gson gson = new Gson();
    private final Function<String, String> uidOfToken;
    private final Map<WebSocket, Client> clients = new ConcurrentHashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);

    private CloudStandInWs(Function<String, String> uidOfToken) {
        super(new InetSocketAddress("127.0.0.1", 0));
        this.uidOfToken = uidOfToken;
        setReuseAddr(true);
    }

    /**
     * Starts on a free port. uidOfToken gives the uid of a token the cloud issued, and returns
     * null or throws for any other token.
     */
    public static CloudStandInWs start(Function<String, String> uidOfToken) throws InterruptedException {
        CloudStandInWs server = new CloudStandInWs(uidOfToken);
        server.start();
        if (!server.started.await(10, TimeUnit.SECONDS)) {
            throw new IllegalStateException("WebSocket stand-in did not start");
        }
        return server;
    }

    public String url() {
        return "ws://127.0.0.1:" + getPort() + "/ws/v1";
    }

    /** The open connections, in no order. */
    public List<Client> clients() {
        return new ArrayList<>(clients.values());
    }

    /**
     * Sends {"cmd":"message","data":{type, subtype, productKey, deviceKey, data}} to every logged-in
     * connection subscribed to the device for type or type-subtype. Returns how many got it.
     */
    public int push(String productKey, String deviceKey, String type, String subtype, Map<String, Object> data) {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("type", type);
        message.put("subtype", subtype);
        message.put("productKey", productKey);
        message.put("deviceKey", deviceKey);
        message.put("data", data);
        message.put("ts", System.currentTimeMillis());
        int sent = 0;
        for (Map.Entry<WebSocket, Client> entry : clients.entrySet()) {
            List<String> types = entry.getValue().subscriptions.get(productKey + "_" + deviceKey);
            if (entry.getValue().uid != null && types != null
                    && (types.contains(type) || types.contains(type + "-" + subtype))) {
                send(entry.getKey(), "message", message);
                sent++;
            }
        }
        return sent;
    }

    public void stopQuietly() {
        try {
            stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void onStart() {
        setConnectionLostTimeout(0);
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        clients.put(conn, new Client());
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        clients.remove(conn);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {
            started.countDown();
        }
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        Client client = clients.get(conn);
        if (client == null) {
            return;
        }
        client.received.add(text);
        JsonObject request;
        try {
            request = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            error(conn, UNKNOWN_CMD, "bad json");
            return;
        }
        String cmd = request.has("cmd") ? request.get("cmd").getAsString() : "";
        JsonElement data = request.get("data");
        switch (cmd) {
            case "login":
                login(conn, client, data);
                break;
            case "subscribe":
            case "unsubscribe":
                if (client.uid == null) {
                    error(conn, NOT_LOGGED_IN, "not logged in");
                } else {
                    send(conn, cmd + "_resp", devices(client, data, "subscribe".equals(cmd)));
                }
                break;
            default:
                error(conn, UNKNOWN_CMD, "unknown cmd " + cmd);
        }
    }

    private void login(WebSocket conn, Client client, JsonElement data) {
        String token = data != null && data.isJsonObject() && data.getAsJsonObject().has("token")
                && !data.getAsJsonObject().get("token").isJsonNull()
                ? data.getAsJsonObject().get("token").getAsString() : null;
        String uid;
        try {
            uid = token == null ? null : uidOfToken.apply(token);
        } catch (RuntimeException e) {
            uid = null;
        }
        client.token = token;
        client.uid = uid;
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", uid != null ? OK : TOKEN_INVALID);
        answer.put("msg", uid != null ? "login success" : "token invalid");
        send(conn, "login_resp", answer);
    }

    /** Adds or removes each listed device and answers one entry per device. */
    private List<Map<String, Object>> devices(Client client, JsonElement data, boolean subscribe) {
        List<Map<String, Object>> answer = new ArrayList<>();
        JsonArray list = data != null && data.isJsonArray() ? data.getAsJsonArray() : new JsonArray();
        for (JsonElement element : list) {
            JsonObject device = element.getAsJsonObject();
            String productKey = string(device, "productKey");
            String deviceKey = string(device, "deviceKey");
            String key = productKey + "_" + deviceKey;
            if (subscribe) {
                List<String> types = new ArrayList<>();
                if (device.has("messageType") && device.get("messageType").isJsonArray()) {
                    for (JsonElement type : device.getAsJsonArray("messageType")) {
                        types.add(type.getAsString());
                    }
                }
                client.subscriptions.put(key, types);
            } else {
                client.subscriptions.remove(key);
            }
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("productKey", productKey);
            entry.put("deviceKey", deviceKey);
            entry.put("code", OK);
            entry.put("msg", "success");
            answer.add(entry);
        }
        return answer;
    }

    private static String string(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
    }

    private void error(WebSocket conn, int code, String msg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("msg", msg);
        send(conn, "error", answer);
    }

    private void send(WebSocket conn, String cmd, Object data) {
        Map<String, Object> frame = new LinkedHashMap<>();
        frame.put("cmd", cmd);
        frame.put("data", data);
        if (conn.isOpen()) {
            conn.send(gson.toJson(frame));
        }
    }
}
