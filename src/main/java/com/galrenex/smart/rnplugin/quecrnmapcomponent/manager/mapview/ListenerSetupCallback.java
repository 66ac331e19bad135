package com.galrenex.smart.rnplugin.quecrnmapcomponent.manager.mapview;

import com.google.android.gms.maps.OnMapReadyCallback;

/**
 * Map-ready callback that keeps only the manager it was built for.
 */
public final class ListenerSetupCallback implements OnMapReadyCallback {

    public final GoogleMapViewManager manager;

    public ListenerSetupCallback(GoogleMapViewManager manager) {
        this.manager = manager;
    }

}
