/*
 * Map-ready callback that applies a stored on/off flag to the Google Maps location layer, without
 * the permission check that GoogleMapViewManager.setMyLocationEnabled makes first.
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent.manager.mapview;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

public final class MyLocationCallback implements OnMapReadyCallback {

    public final GoogleMapViewManager manager;
    public final boolean enableLocation;

    public MyLocationCallback(GoogleMapViewManager manager, boolean enableLocation) {
        this.manager = manager;
        this.enableLocation = enableLocation;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        googleMap.setMyLocationEnabled(enableLocation);
    }
}
