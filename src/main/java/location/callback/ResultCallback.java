/*
 * Reports either an event id with a message, or a POI result as an error.
 */
package location.callback;

public interface ResultCallback {

    void onResult(String eventId, String message);

    void onError(LocationModels.PoiResult poiResult);
}
