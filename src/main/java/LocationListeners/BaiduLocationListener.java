package LocationListeners;

import LocationModels.LocationData;

/**
 * Receives each position fix from a locator.
 */
public interface BaiduLocationListener {
    void onLocation(LocationData data);
}
