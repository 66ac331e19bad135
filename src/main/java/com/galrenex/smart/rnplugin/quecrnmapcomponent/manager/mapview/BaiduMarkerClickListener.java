package com.galrenex.smart.rnplugin.quecrnmapcomponent.manager.mapview;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.facebook.react.uimanager.ThemedReactContext;

/**
 * Marker click listener for a Baidu map. It holds the manager, React context and MapView, all
 * fixed at construction.
 */
public final class BaiduMarkerClickListener implements BaiduMap.OnMarkerClickListener {

    public final BaiduMapViewManager manager;
    public final ThemedReactContext reactContext;
    public final MapView mapView;

    public BaiduMarkerClickListener(BaiduMapViewManager manager, ThemedReactContext reactContext, MapView mapView) {
        this.manager = manager;
        this.reactContext = reactContext;
        this.mapView = mapView;
    }
}
