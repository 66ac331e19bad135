package LocationListeners;

import LocationModels.PlaceInfo;

/**
 * Receives the outcome of a place detail lookup: the place, or an error code and message.
 */
public interface PlaceDetailListener {
    void onSuccess(PlaceInfo value);

    void onFailure(String code, String msg);
}
