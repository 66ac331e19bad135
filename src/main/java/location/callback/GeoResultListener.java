/*
 * One callback with the queried point and the address string found for it.
 */
package location.callback;

import com.galrenex.sdk.map.quecmodel.LatLngModel;

/**
 * Hears the address found for a point by reverse geocoding (MapProvider.setQuecGeoResultListener).
 */
public interface GeoResultListener {
    void onGeoResult(LatLngModel latLng, String address);
}
