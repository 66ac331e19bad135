package com.galrenex.smart.rnplugin.quecrnmapcomponent.manager.mapview;

import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Map-ready callback holding a bounds builder whose points are collected before the map is ready.
 */
public final class BoundsCallback implements OnMapReadyCallback {

    public final LatLngBounds.Builder builder;

    public BoundsCallback(LatLngBounds.Builder builder) {
        this.builder = builder;
    }

}
