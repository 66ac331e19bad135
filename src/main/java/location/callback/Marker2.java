package location.callback;

import com.galrenex.sdk.map.quecmodel.LatLngModel;

/**
 * Hears taps on the map (MapProvider.setOnMapClickListener), with the tapped point.
 */
public interface Marker2 {
    void onMapClick(LatLngModel latLng);
}
