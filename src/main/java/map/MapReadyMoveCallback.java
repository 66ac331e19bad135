package map;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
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
        // Uses the plain latitude and longitude, not BD-09. The camera jumps without animation and
        // no marker is added.
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
    }

}
