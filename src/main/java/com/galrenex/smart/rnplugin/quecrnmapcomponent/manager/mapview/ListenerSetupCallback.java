package com.galrenex.smart.rnplugin.quecrnmapcomponent.manager.mapview;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

/**
 * Map-ready callback that keeps only the manager it was built for.
 */
public final class ListenerSetupCallback implements OnMapReadyCallback {

    public final GoogleMapViewManager manager;

    public ListenerSetupCallback(GoogleMapViewManager manager) {
        this.manager = manager;
    }

    /**
     * The ready map gets the manager as its info window adapter, then the manager's listeners.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        googleMap.setInfoWindowAdapter(manager);
        manager.setListeners();
    }

}
