package push;

/**
 * Receives the raw push payload string, which PushService's implementation parses as JSON.
 */
public interface PushDataListener {
    void onData(String data);
}
