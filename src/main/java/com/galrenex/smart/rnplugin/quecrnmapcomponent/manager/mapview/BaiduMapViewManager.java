package com.galrenex.smart.rnplugin.quecrnmapcomponent.manager.mapview;

import sink.RemovableSink;
import app.geo.CoordinatePoint;
import app.log.Logger2;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ThemedReactContext;

/**
 * The Baidu map behind RCTMapView (map type 1), like AmapMapViewManager for AMap: it makes the
 * MapView, moves its camera for the centre/zoom/bounds props and puts the overlay children
 * (markers, lines, shapes) on its BaiduMap. Points arrive in MapConfig's coordinate type and are
 * turned into BD09.
 */
public class BaiduMapViewManager implements MapViewContracts.MapViewDelegate {

    MapView mapView;
    ThemedReactContext reactContext;
    private boolean destroyed = false;

    private static LatLng toBd09(ReadableMap point) {
        CoordinatePoint coordinatePoint = new CoordinatePoint(point.getDouble("latitude"), point.getDouble("longitude"),
                com.galrenex.smart.rnplugin.quecrnmapcomponent.module.MapConfig.getCoordinateType());
        return new LatLng(coordinatePoint.getLatitude(CoordinatePoint.COORDINATE_BD09),
                coordinatePoint.getLongitude(CoordinatePoint.COORDINATE_BD09));
    }

    @NonNull
    @Override
    public ViewGroup createViewInstance(@NonNull ThemedReactContext reactContext) {
        this.reactContext = reactContext;
        mapView = new MapView(reactContext);
        destroyed = false;
        Logger2.info("BaiduMapViewManager", "create map view: " + mapView.hashCode());
        return mapView;
    }

    public BaiduMap getMap() {
        return mapView.getMap();
    }

    @Override
    public void setListeners() {
        mapView.getMap().setOnMarkerClickListener(marker -> false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void addView(View view, int index) {
        if (view instanceof RemovableSink) {
            ((RemovableSink<BaiduMap>) view).accept(mapView.getMap());
        }
    }

    @Override
    public void removeViewAt(int index) {
        View view = mapView.getChildAt(index);
        if (view instanceof RemovableSink) {
            ((RemovableSink<?>) view).remove();
        }
    }

    @Override
    public void setCompassEnabled(boolean compassEnabled) {
    }

    @Override
    public void setInitialCenter(ReadableMap center) {
    }

    @Override
    public void setMyLocationEnabled(boolean enableLocation) {
    }

    @Override
    public void setMaxZoomLevel(float maxZoomLevel) {
    }

    @Override
    public void setMinZoomLevel(float minZoomLevel) {
    }

    @Override
    public void setCenter(ReadableMap center) {
        if (center == null || center.toHashMap().isEmpty()) {
            return;
        }
        mapView.getMap().animateMapStatus(MapStatusUpdateFactory.newLatLng(toBd09(center)));
    }

    @Override
    public void setScrollGesturesEnabled(boolean enabled) {
    }

    @Override
    public void setCustomMapStyle(String styleName) {
    }

    @Override
    public void zoomToBounds(ReadableArray coords) {
        if (coords.size() > 0) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (int i = 0; i < coords.size(); i++) {
                builder.include(toBd09(coords.getMap(i)));
            }
            mapView.getMap().animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build(), 200, 200, 200, 200));
        }
    }

    @Override
    public void setRotateGesturesEnabled(boolean enabled) {
    }

    @Override
    public void setZoomGesturesEnabled(boolean zoomGesturesEnabled) {
    }

    @Override
    public void setTiltGesturesEnabled(boolean enabled) {
    }

    @Override
    public void setZoom(float zoom) {
        mapView.getMap().animateMapStatus(MapStatusUpdateFactory.zoomTo(zoom));
    }

    @Override
    public void setLogoPosition(int position) {
    }

    @Override
    public void setMapType(int type) {
    }

    @Override
    public void setTrafficEnabled(boolean enabled) {
    }

    @Override
    public void setZoomControlsEnabled(boolean enabled) {
    }

    @Override
    public void onHostResume() {
        mapView.onResume();
    }

    @Override
    public void onHostPause() {
        mapView.onPause();
    }

    @Override
    public void onHostDestroy() {
        if (destroyed) {
            return;
        }
        destroyed = true;
        reactContext.removeLifecycleEventListener(this);
        mapView.onDestroy();
    }
}
