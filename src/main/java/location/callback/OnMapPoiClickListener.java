/*
 * One callback carrying the point of interest's position and its display name.
 */
package location.callback;

import com.galrenex.sdk.map.quecmodel.LatLngModel;

/**
 * Hears taps on a map POI (MapProvider.setOnMapPoiClickListener): its position and name.
 */
public interface OnMapPoiClickListener {
    void onPoiClick(LatLngModel latLng, String name);
}
