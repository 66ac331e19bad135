/*
 * Map-ready callback that animates a Google map to fit the points in its builder, with 200 px
 * padding. The bounds are built only when the map becomes ready, so points added to the builder
 * before then are included.
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent.manager.mapview;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLngBounds;

public final class BoundsCallback implements OnMapReadyCallback {

    public final LatLngBounds.Builder builder;

    public BoundsCallback(LatLngBounds.Builder builder) {
        this.builder = builder;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // 200 px kept between the bounds and the map edges, as GoogleMapViewManager.zoomToBounds
        googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 200));
    }

}
