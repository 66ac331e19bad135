/*
 * Maps the JS props of RCTMapView onto a Baidu MapView and its BaiduMap. createViewInstance has to
 * run first, because it sets mapView and reactContext, which every other method uses. Most props
 * go to the BaiduMap or its UiSettings, while the logo, zoom controls and custom style are set on
 * the MapView itself. Coordinate props pass through toBd09, and host lifecycle events are
 * forwarded to the MapView until onHostDestroy runs once.
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent.manager.mapview;

import sink.RemovableSink;
import app.geo.CoordinatePoint;
import app.log.Logger2;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.LogoPosition;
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
    /**
     * Makes onHostDestroy run only once; a new view from createViewInstance clears the flag.
     */
    private boolean destroyed = false;

    /**
     * The coordinate type is read from MapConfig on every call, so a change there applies to all
     * later points.
     */
    private static LatLng toBd09(ReadableMap point) {
        CoordinatePoint coordinatePoint = new CoordinatePoint(point.getDouble("latitude"), point.getDouble("longitude"),
                com.galrenex.smart.rnplugin.quecrnmapcomponent.module.MapConfig.getCoordinateType());
        return new LatLng(coordinatePoint.getLatitude(CoordinatePoint.COORDINATE_BD09),
                coordinatePoint.getLongitude(CoordinatePoint.COORDINATE_BD09));
    }

    @NonNull
    @Override
    public ViewGroup createViewInstance(@NonNull ThemedReactContext reactContext) {
        // The context is kept for the marker click listener and for copying style assets.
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
        mapView.getMap().setOnMarkerClickListener(new BaiduMarkerClickListener(this, reactContext, mapView));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void addView(View view, int index) {
        // Only RemovableSink children are handed the BaiduMap to draw on; other views are left
        // alone.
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
        mapView.getMap().getUiSettings().setCompassEnabled(compassEnabled);
    }

    @Override
    public void setInitialCenter(ReadableMap center) {
        // as the AMap view: the centre comes through setCenter
    }

    @Override
    public void setMyLocationEnabled(boolean enableLocation) {
        mapView.getMap().setMyLocationEnabled(enableLocation);
    }

    @Override
    public void setMaxZoomLevel(float maxZoomLevel) {
        // setMaxAndMinZoomLevel sets both bounds at once, so the current minimum is read back to
        // keep it; setMinZoomLevel does the same for the maximum.
        mapView.getMap().setMaxAndMinZoomLevel(maxZoomLevel, mapView.getMap().getMinZoomLevel());
    }

    @Override
    public void setMinZoomLevel(float minZoomLevel) {
        mapView.getMap().setMaxAndMinZoomLevel(mapView.getMap().getMaxZoomLevel(), minZoomLevel);
    }

    @Override
    public void setCenter(ReadableMap center) {
        // A null or empty centre leaves the camera where it is.
        if (center == null || center.toHashMap().isEmpty()) {
            return;
        }
        // The camera is animated, not jumped, to the new centre.
        mapView.getMap().animateMapStatus(MapStatusUpdateFactory.newLatLng(toBd09(center)));
    }

    @Override
    public void setScrollGesturesEnabled(boolean enabled) {
        mapView.getMap().getUiSettings().setScrollGesturesEnabled(enabled);
    }

    /**
     * As the AMap view: the style is the asset customConfigdir/<name>.data; an empty name or a
     * missing file turns custom styling off.
     */
    @Override
    public void setCustomMapStyle(String styleName) {
        // For example, "night" copies the asset night.data and applies it, while "" or "  " turns
        // custom styling off.
        boolean enable = !styleName.trim().equals("");
        if (enable) {
            String path = AmapMapViewManager.copyAssetToFiles(reactContext, styleName + ".data");
            if (path != null && !path.contains("null")) {
                mapView.setMapCustomStylePath(path);
            } else {
                enable = false;
            }
        }
        mapView.setMapCustomStyleEnable(enable);
    }

    @Override
    public void zoomToBounds(ReadableArray coords) {
        // An empty list leaves the camera alone. Otherwise the bounds grow to include every point,
        // and the camera fits them with a padding of 200 on each side.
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
        mapView.getMap().getUiSettings().setRotateGesturesEnabled(enabled);
    }

    @Override
    public void setZoomGesturesEnabled(boolean zoomGesturesEnabled) {
        mapView.getMap().getUiSettings().setZoomGesturesEnabled(zoomGesturesEnabled);
    }

    @Override
    public void setTiltGesturesEnabled(boolean enabled) {
        // Baidu calls tilt gestures overlooking.
        mapView.getMap().getUiSettings().setOverlookingGesturesEnabled(enabled);
    }

    @Override
    public void setZoom(float zoom) {
        mapView.getMap().animateMapStatus(MapStatusUpdateFactory.zoomTo(zoom));
    }

    @Override
    public void setLogoPosition(int position) {
        // the JS positions as the AMap view maps them: 2 bottom centre, 4 bottom right, else bottom left
        switch (position) {
            case 2:
                mapView.setLogoPosition(LogoPosition.logoPostionCenterBottom);
                break;
            case 4:
                mapView.setLogoPosition(LogoPosition.logoPostionRightBottom);
                break;
            default:
                mapView.setLogoPosition(LogoPosition.logoPostionleftBottom);
                break;
        }
    }

    @Override
    public void setMapType(int type) {
        // The number is passed to BaiduMap as it is, with no mapping.
        mapView.getMap().setMapType(type);
    }

    @Override
    public void setTrafficEnabled(boolean enabled) {
        mapView.getMap().setTrafficEnabled(enabled);
    }

    @Override
    public void setZoomControlsEnabled(boolean enabled) {
        // Zoom controls are a MapView setting, not a UiSettings one.
        mapView.showZoomControls(enabled);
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
        // The flag stops a second destroy from unregistering and destroying the map again.
        if (destroyed) {
            return;
        }
        destroyed = true;
        // The listener is removed before the map is destroyed, so no later resume or pause reaches
        // a destroyed MapView.
        reactContext.removeLifecycleEventListener(this);
        mapView.onDestroy();
    }
}
