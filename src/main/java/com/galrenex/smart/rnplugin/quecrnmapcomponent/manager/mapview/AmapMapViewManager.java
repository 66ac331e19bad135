/*
 * Drives an AMap MapView for the React Native map component by implementing
 * MapViewContracts.MapViewDelegate. createViewInstance must run first: it builds the view, starts
 * its lifecycle and caches aMap and reactContext, which later setters and onHostDestroy read.
 * Setters pass props on to the map's camera, UI settings or style. Child views that are
 * RemovableSink receive the map, and AmapMarker children are also indexed by their marker id.
 * setListeners registers a single AmapClickListener instance, onHostDestroy removes it again, and
 * a custom style is applied only after its bundled asset has been copied to internal storage.
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent.manager.mapview;

import sink.RemovableSink;
import app.geo.CoordinatePoint;
import app.log.Logger2;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.AMapGestureListener;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.galrenex.oem.config.utils.QuecDarkModeUtil;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.module.MapConfig;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.view.marker.AmapMarker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class AmapMapViewManager implements MapViewContracts.MapViewDelegate {

    /**
     * Same object as mapView.getMap(), cached in createViewInstance; setMapType and
     * removeListeners read it, so both need the view to be created first.
     */
    AMap aMap;
    ThemedReactContext reactContext;
    MapView mapView;
    private boolean initialized = false;
    /**
     * AmapMarker children keyed by the id of their AMap Marker; addView fills it and removeViewAt
     * drops entries one by one.
     */
    private final HashMap<String, AmapMarker> markersById = new HashMap<>();
    /**
     * Parent views for marker info windows, looked up under the same marker id when a marker is
     * added.
     */
    private final HashMap<String, ViewGroup> infoWindowParents = new HashMap<>();
    /**
     * Set by onHostDestroy so a second destroy call does nothing; createViewInstance resets it for
     * each new view.
     */
    private boolean destroyed = false;
    /**
     * One shared instance, so removeListeners can unregister exactly the object that setListeners
     * registered.
     */
    private final AmapClickListener clickListener = new AmapClickListener();


    @Override
    public void setCompassEnabled(boolean compassEnabled) {

    }

    @Override
    public void setInitialCenter(ReadableMap center) {

    }

    @Override
    public void setMyLocationEnabled(final boolean enableLocation) {
        mapView.getMap().setMyLocationEnabled(enableLocation);
    }

    @Override
    public void setMaxZoomLevel(float maxZoomLevel) {
        mapView.getMap().setMaxZoomLevel(maxZoomLevel);
    }

    @Override
    public void setMinZoomLevel(float minZoomLevel) {
        mapView.getMap().setMinZoomLevel(minZoomLevel);
    }

    @Override
    public void setCenter(ReadableMap center) {
        // A null or empty map leaves the camera where it is.
        if (center == null || center.toHashMap().isEmpty()) {
            return;
        }
        double latitude = center.getDouble("latitude");
        double longitude = center.getDouble("longitude");
        // The raw latitude and longitude are wrapped in a CoordinatePoint tagged with the
        // configured coordinate type before AMap gets its LatLng.
        final com.amap.api.maps.model.LatLng position = new CoordinatePoint(latitude, longitude, MapConfig.getCoordinateType()).getAmapLatLng();

        mapView.getMap().animateCamera(CameraUpdateFactory.newLatLng(position));
    }

    @Override
    public void setScrollGesturesEnabled(boolean enabled) {
        mapView.getMap().getUiSettings().setScrollGesturesEnabled(enabled);
    }

    @Override
    public void setCustomMapStyle(String styleName) {
        // A blank or whitespace-only name turns custom styling off; any other name gets ".data"
        // appended and is copied from the assets, e.g. "night" makes customConfigdir/night.data a
        // file in the app's files directory.
        boolean enable = !styleName.trim().equals("");
        CustomMapStyleOptions mapStyleOptions = new CustomMapStyleOptions();
        if (enable) {
            styleName += ".data";
            String path = copyAssetToFiles(reactContext, styleName);
            // A failed copy shows up as "null" in the returned path; styling is then switched off
            // instead of pointing at a missing file.
            if (!path.contains("null")) {
                mapStyleOptions.setStyleDataPath(path);
            } else {
                Log.i("error", "本地个性化地图模板文件路径没有找到");
                enable = false;
            }
        }

        // The options are sent in every case, so an empty name or a failed copy also disables any
        // style applied earlier.
        mapStyleOptions.setEnable(enable);
        mapView.getMap().setCustomMapStyle(mapStyleOptions);
    }

    @Override
    public void zoomToBounds(ReadableArray coords) {
        if (coords.size() > 0) {
            // Each point gets the same CoordinatePoint handling as setCenter, and the camera
            // animates to fit all of them with 200 px padding; for example, two points give the
            // rectangle that has them as opposite corners.
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            int size = coords.size();

            for (int i = 0; i < size; i++) {
                ReadableMap point = coords.getMap(i);
                double latitude = point.getDouble("latitude");
                double longitude = point.getDouble("longitude");
                final com.amap.api.maps.model.LatLng position = new CoordinatePoint(latitude, longitude, MapConfig.getCoordinateType()).getAmapLatLng();
                builder.include(position);
            }
            mapView.getMap().animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 200));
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
        mapView.getMap().getUiSettings().setTiltGesturesEnabled(enabled);
    }

    @Override
    public void setZoom(float zoom) {
        CameraUpdate cameraUpdate = CameraUpdateFactory.zoomTo(zoom);
        mapView.getMap().animateCamera(cameraUpdate);
    }

    @Override
    public void setLogoPosition(int position) {
        UiSettings uiSettings = mapView.getMap().getUiSettings();
        // map the JS side position onto the AMap logo positions
        switch (position) {
            case 2:
                uiSettings.setLogoPosition(AMapOptions.LOGO_POSITION_BOTTOM_CENTER);
                break;
            case 4:
                uiSettings.setLogoPosition(AMapOptions.LOGO_POSITION_BOTTOM_RIGHT);
                break;
            // Every other value, including unknown ones, falls back to the bottom left.
            default:
                uiSettings.setLogoPosition(AMapOptions.LOGO_POSITION_BOTTOM_LEFT);
                break;
        }
    }

    @Override
    public void addView(View view, int index) {
        // Every RemovableSink child receives the map; AmapMarker children are then indexed only if
        // their overlay is a non-null Marker, since the index key is that Marker's id.
        if (view instanceof RemovableSink) {
            ((RemovableSink) view).accept(mapView.getMap());
            if (view instanceof AmapMarker) {
                AmapMarker amapMarker = (AmapMarker) view;
                Marker marker = (Marker) amapMarker.getOverlayView();
                if (marker != null) {
                    markersById.put(marker.getId(), amapMarker);
                    // If a parent view was stored for this marker id, it is handed to the marker
                    // now so its info window can attach to it.
                    ViewGroup infoWindowView = infoWindowParents.get(marker.getId());
                    if (infoWindowView != null) {
                        amapMarker.setInfoWindowParentView(infoWindowView);
                    }
                }
            }

        }
    }

    @Override
    public void removeViewAt(int index) {
        // The child is found on the MapView by index, and only RemovableSink children are acted
        // on.
        View view = mapView.getChildAt(index);
        if (view instanceof RemovableSink) {
            if ((view instanceof AmapMarker)) {
                AmapMarker amapMarker = (AmapMarker) view;
                Marker marker = (Marker) amapMarker.getOverlayView();
                // The index entry is dropped by the Marker's id before the sink removes itself.
                if (marker != null) {
                    markersById.remove(marker.getId());
                }
            }
            ((RemovableSink<?>) view).remove();
        }
    }


    @NonNull
    @Override
    public ViewGroup createViewInstance(@NonNull ThemedReactContext reactContext) {
        // The MapView gets onCreate with no saved state and is resumed at once; after that,
        // onHostPause, onHostResume and onHostDestroy drive its lifecycle.
        mapView = new MapView(reactContext);
        mapView.onCreate(null);
        mapView.onResume();
        aMap = mapView.getMap();
        this.reactContext = reactContext;
        // A new view clears the destroyed flag so that its own onHostDestroy can run.
        destroyed = false;
        Logger2.info("AmapMapViewManager", "create map view: " + mapView.hashCode());

        // Both adapter methods return null, so this adapter supplies no custom info window view of
        // its own.
        aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            @Nullable
            @Override
            public View getInfoWindow(Marker marker) {
                return null;
            }

            @Nullable
            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        });
        return mapView;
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
        // Destroy runs at most once per created view; repeated host callbacks return here.
        if (destroyed) {
            return;
        }
        // Teardown order: stop lifecycle callbacks, detach the map listeners, clear the overlays,
        // and destroy the MapView last, because the earlier steps still use its map.
        Logger2.info("AmapMapViewManager", "destroy map view: " + mapView.hashCode());
        destroyed = true;
        // remove lifecycle listeners
        reactContext.removeLifecycleEventListener(this);

        // remove view listeners
        removeListeners();

        // clear the map
        mapView.getMap().clear();

        mapView.onDestroy();
    }

    @Override
    public void setMapType(int type) {
        // Dark mode overrides the requested type: the night map is shown whatever type JS asks
        // for, and the given type applies only outside dark mode.
        if (QuecDarkModeUtil.INSTANCE.isDarkMode(mapView.getContext())) {
            aMap.setMapType(AMap.MAP_TYPE_NIGHT);
        } else {
            mapView.getMap().setMapType(type);
        }
    }

    @Override
    public void setTrafficEnabled(boolean enabled) {
        mapView.getMap().setTrafficEnabled(enabled);
    }

    @Override
    public void setZoomControlsEnabled(final boolean enabled) {
        mapView.getMap().getUiSettings().setZoomControlsEnabled(enabled);
    }


    @Override
    public void setListeners() {
        // The same listener object receives all nine event kinds; this needs createViewInstance to
        // have set mapView first.
        AMap map = mapView.getMap();
        map.setOnMarkerClickListener(clickListener);
        map.setOnMapClickListener(clickListener);
        map.setOnPOIClickListener(clickListener);
        map.setOnMapLongClickListener(clickListener);
        map.setAMapGestureListener(clickListener);
        map.setOnCameraChangeListener(clickListener);
        map.setOnMapLoadedListener(clickListener);
        map.setOnMarkerDragListener(clickListener);
        map.setOnInfoWindowClickListener(clickListener);
    }

    /**
     * Mirrors setListeners: the eight kinds that have remove methods are removed by object, while
     * the gesture listener and the info window adapter are cleared by setting null.
     */
    private void removeListeners() {
        aMap.removeOnMarkerClickListener(clickListener);
        aMap.removeOnMapClickListener(clickListener);
        aMap.removeOnPOIClickListener(clickListener);
        aMap.removeOnMapLongClickListener(clickListener);
        aMap.removeOnCameraChangeListener(clickListener);
        aMap.removeOnMapLoadedListener(clickListener);
        aMap.removeOnMarkerDragListener(clickListener);
        aMap.removeOnInfoWindowClickListener(clickListener);

        aMap.setAMapGestureListener(null);
        aMap.setInfoWindowAdapter(null);

    }

    /**
     * Implements every map callback interface, so one object can be registered for all of them and
     * removed by reference.
     */
    private class AmapClickListener
            implements AMap.OnMarkerClickListener,
            AMap.OnMapClickListener,
            AMap.OnPOIClickListener,
            AMap.OnMapLongClickListener,
            AMapGestureListener,
            AMap.OnCameraChangeListener,
            AMap.OnMapLoadedListener,
            AMap.OnMarkerDragListener,
            AMap.InfoWindowAdapter,
            AMap.OnInfoWindowClickListener {

        // The JS side takes no map events from this view: every callback leaves the default
        // behaviour to the map.
        @Override public boolean onMarkerClick(Marker marker) { return false; }
        @Override public void onMapClick(com.amap.api.maps.model.LatLng latLng) { }
        @Override public void onPOIClick(com.amap.api.maps.model.Poi poi) { }
        @Override public void onMapLongClick(com.amap.api.maps.model.LatLng latLng) { }
        @Override public void onDoubleTap(float x, float y) { }
        @Override public void onSingleTap(float x, float y) { }
        @Override public void onFling(float velocityX, float velocityY) { }
        @Override public void onScroll(float distanceX, float distanceY) { }
        @Override public void onLongPress(float x, float y) { }
        @Override public void onDown(float x, float y) { }
        @Override public void onUp(float x, float y) { }
        @Override public void onMapStable() { }
        @Override public void onCameraChange(com.amap.api.maps.model.CameraPosition position) { }
        @Override public void onCameraChangeFinish(com.amap.api.maps.model.CameraPosition position) { }
        @Override public void onMapLoaded() { }
        @Override public void onMarkerDragStart(Marker marker) { }
        @Override public void onMarkerDrag(Marker marker) { }
        @Override public void onMarkerDragEnd(Marker marker) { }
        @Override public View getInfoWindow(Marker marker) { return null; }
        @Override public View getInfoContents(Marker marker) { return null; }
        @Override public void onInfoWindowClick(Marker marker) { }
    }

    /**
     * Copies assets/customConfigdir/<filename> into the app's files directory, replacing any file
     * with that name, and returns the absolute path of the copy.
     */
    static String copyAssetToFiles(Context context, String filename) {

        InputStream is = null;
        FileOutputStream fos = null;
        String filesDir = null;
        try {
            is = context.getAssets().open("customConfigdir/" + filename);
            // The whole asset is read into one buffer sized by available(), then written out in a
            // single call.
            int length = is.available();
            byte[] buffer = new byte[length];
            is.read(buffer);
            // filesDir is assigned only after the read, so an exception while opening or reading
            // leaves it null.
            filesDir = context.getFilesDir().getAbsolutePath();
            File file = new File(filesDir + "/" + filename);
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            fos = new FileOutputStream(file);
            fos.write(buffer);


        } catch (IOException e) {
            Log.e("CustomMapDemo", "Copy custom style file failed", e);
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                Log.e("CustomMapDemo", "Close stream failed", e);
                // If closing either stream fails, the method returns null instead of a path.
                return null;
            }
        }

        // if the asset could not be read the path starts with "null", which the caller checks for
        return filesDir + "/" + filename;

    }
}
