package LocationListeners;

import LocationModels.GeocodeResult;

/**
 * Reverse geocoding listener of the Baidu and Amap locators (LocationProxy.setAmapReverseListener):
 * gets the address found for the point asked about.
 */
public interface BaiduMapClickListener {
    void onResult(GeocodeResult result);
}
