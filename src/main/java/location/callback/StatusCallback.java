package location.callback;

/**
 * Events arrive as objects, and progress arrives as event id and message strings.
 */
public interface StatusCallback {

    void onEvent(locationmodels.LocationCallback2 callback);

    void onProgress(String eventId, String message);
}
