package push;

/**
 * Receives the raw push payload string, which AliPushService parses as JSON.
 */
public interface PushDataListener {
    void onData(String data);
}
