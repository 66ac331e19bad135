/*
 * Place events come as LocationModels.PlaceInfo objects; progress comes as two plain strings.
 */
package location.callback;

/**
 * Events arrive as objects, and progress arrives as event id and message strings.
 */
public interface PoiDetailCallback {

    void onEvent(LocationModels.PlaceInfo place);

    void onProgress(String eventId, String message);
}
