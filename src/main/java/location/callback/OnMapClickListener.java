/*
 * One callback carrying the tapped point as a LatLngModel.
 */
package location.callback;

import com.galrenex.sdk.map.quecmodel.LatLngModel;

/**
 * Hears taps on the map (MapProvider.setOnMapClickListener), with the tapped point.
 */
public interface OnMapClickListener {
    void onMapClick(LatLngModel latLng);
}
