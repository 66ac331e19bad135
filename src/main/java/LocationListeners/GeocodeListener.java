package LocationListeners;

import LocationModels.GeocodeResult;

/**
 * Receives a reverse geocoding result, or an error code and message.
 */
public interface GeocodeListener {
    void onSuccess(GeocodeResult result);

    void onError(String code, String msg);
}
