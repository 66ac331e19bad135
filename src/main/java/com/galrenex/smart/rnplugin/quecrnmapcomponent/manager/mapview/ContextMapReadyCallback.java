package com.galrenex.smart.rnplugin.quecrnmapcomponent.manager.mapview;

import com.facebook.react.uimanager.ThemedReactContext;
import com.google.android.gms.maps.OnMapReadyCallback;

/**
 * Map-ready callback that keeps the Google manager and its React context, both fixed at
 * construction.
 */
public final class ContextMapReadyCallback implements OnMapReadyCallback {

    public final GoogleMapViewManager manager;
    public final ThemedReactContext reactContext;

    public ContextMapReadyCallback(GoogleMapViewManager manager, ThemedReactContext reactContext) {
        this.manager = manager;
        this.reactContext = reactContext;
    }

}
