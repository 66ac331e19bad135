/*
 * Marker tap listener for a Baidu MapView. A tap animates the map's centre to the tapped marker's
 * position, and the listener returns true for every tap.
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent.manager.mapview;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.facebook.react.uimanager.ThemedReactContext;

public final class BaiduMarkerClickListener implements BaiduMap.OnMarkerClickListener {

    public final BaiduMapViewManager manager;
    public final ThemedReactContext reactContext;
    public final MapView mapView;

    public BaiduMarkerClickListener(BaiduMapViewManager manager, ThemedReactContext reactContext, MapView mapView) {
        this.manager = manager;
        this.reactContext = reactContext;
        this.mapView = mapView;
    }

    /**
     * As the AMap view does by itself on a marker tap, the map moves to the tapped marker.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // The status update built by newLatLng moves only the centre; the zoom level is left as it
        // is.
        mapView.getMap().animateMapStatus(MapStatusUpdateFactory.newLatLng(marker.getPosition()));
        return true;
    }
}
