package map;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.galrenex.sdk.map.quecmodel.LatLngModel;

public final class MapReadyMoveCallback implements OnMapReadyCallback {
    public final GoogleMapController locator;
    public final LatLngModel location;

    public MapReadyMoveCallback(GoogleMapController locator, LatLngModel location) {
        this.locator = locator;
        this.location = location;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Uses the plain latitude and longitude, not BD-09. clear() leaves this one marker on the
        // map, and the camera jumps to it without animation.
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        googleMap.clear();
        googleMap.addMarker(new MarkerOptions().position(latLng).icon(locator.markerIcon));
        googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
    }

}
