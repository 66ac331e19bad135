/*
 * Routes every React Native call for the RCTMapView component to a delegate chosen per view.
 * createViewInstance picks the delegate from the global map setting and lets it build the view. It
 * then stores the delegate in a weak map keyed by that view, registers it for lifecycle events and
 * has it install its listeners. Every prop setter and every child add or remove then looks the
 * delegate up by view. Dropping a view removes its entry and sends the delegate onHostDestroy.
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent.manager.mapview;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.module.MapConfig;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * RCTMapView: the map itself. Each view gets the delegate of the map SDK MapConfig names
 * (1 Baidu, 2 Google, 3 AMap), which makes the native map view, takes the props and puts the
 * overlay children on the map; the delegate follows the host lifecycle.
 */
public class RCTMapViewManager extends ViewGroupManager<ViewGroup> {

    /**
     * Weak keys let an entry disappear once its view is no longer referenced elsewhere. Every
     * setter requires the view to have been created here and not yet dropped, because the lookup
     * returns null otherwise.
     */
    private final Map<View, MapViewContracts.MapViewDelegate> delegates = new WeakHashMap<>();

    @NonNull
    @Override
    public String getName() {
        return "RCTMapView";
    }

    /**
     * Any map type other than Google or AMap falls back to the Baidu delegate, including an unset
     * or unknown value.
     */
    private static MapViewContracts.MapViewDelegate newDelegate() {
        // The setting is read at each creation, so a change to MapConfig affects only views
        // created afterwards.
        int type = MapConfig.getInstance().getMapType();
        if (type == MapConfig.MAP_TYPE_GOOGLE) {
            return new GoogleMapViewManager();
        } else if (type == MapConfig.MAP_TYPE_AMAP) {
            return new AmapMapViewManager();
        }
        return new BaiduMapViewManager();
    }

    @NonNull
    @Override
    protected ViewGroup createViewInstance(@NonNull ThemedReactContext reactContext) {
        MapViewContracts.MapViewDelegate delegate = newDelegate();
        ViewGroup view = delegate.createViewInstance(reactContext);
        // The entry must exist before React Native applies props or adds children. Both happen
        // only after this method returns the view.
        delegates.put(view, delegate);
        // The delegate itself is registered, so it receives host resume, pause and destroy for as
        // long as the context keeps it.
        reactContext.addLifecycleEventListener(delegate);
        delegate.setListeners();
        return view;
    }

    public MapViewContracts.MapViewDelegate getDelegate(View view) {
        return delegates.get(view);
    }

    @Override
    public void addView(ViewGroup parent, View child, int index) {
        // The child joins the Android view hierarchy first. The delegate then gets the same index
        // to put the child's overlay on the map.
        super.addView(parent, child, index);
        delegates.get(parent).addView(child, index);
    }

    @Override
    public void removeViewAt(ViewGroup parent, int index) {
        // The delegate removes its overlay first, while the child is still at that index in the
        // parent.
        delegates.get(parent).removeViewAt(index);
        super.removeViewAt(parent, index);
    }

    @Override
    public void onDropViewInstance(@NonNull ViewGroup view) {
        // remove returns null for a view that was never created here or was already dropped, so
        // this path sends onHostDestroy at most once per view.
        MapViewContracts.MapViewDelegate delegate = delegates.remove(view);
        if (delegate != null) {
            // Sends the same call the context makes on host destroy, so the delegate's teardown
            // runs when only this one view goes away.
            delegate.onHostDestroy();
        }
        super.onDropViewInstance(view);
    }

    @ReactProp(name = "centerLatLng")
    public void setCenter(ViewGroup view, ReadableMap center) {
        delegates.get(view).setCenter(center);
    }

    @ReactProp(name = "initialCenter")
    public void setInitialCenter(ViewGroup view, ReadableMap center) {
        delegates.get(view).setInitialCenter(center);
    }

    @ReactProp(name = "compassEnabled")
    public void setCompassEnabled(ViewGroup view, boolean enabled) {
        delegates.get(view).setCompassEnabled(enabled);
    }

    @ReactProp(name = "isTrafficEnabled")
    public void setTrafficEnabled(ViewGroup view, boolean enabled) {
        delegates.get(view).setTrafficEnabled(enabled);
    }

    @ReactProp(name = "locationEnabled")
    public void setMyLocationEnabled(ViewGroup view, boolean enabled) {
        delegates.get(view).setMyLocationEnabled(enabled);
    }

    @ReactProp(name = "mapCustomStyleFileName")
    public void setCustomMapStyle(ViewGroup view, String styleName) {
        // React Native passes null when the prop is removed. It becomes an empty string so that
        // delegates never see null.
        delegates.get(view).setCustomMapStyle(styleName == null ? "" : styleName);
    }

    @ReactProp(name = "overlookingGesturesEnabled")
    public void setTiltGesturesEnabled(ViewGroup view, boolean enabled) {
        delegates.get(view).setTiltGesturesEnabled(enabled);
    }

    @ReactProp(name = "rotateGesturesEnabled")
    public void setRotateGesturesEnabled(ViewGroup view, boolean enabled) {
        delegates.get(view).setRotateGesturesEnabled(enabled);
    }

    @ReactProp(name = "scrollGesturesEnabled")
    public void setScrollGesturesEnabled(ViewGroup view, boolean enabled) {
        delegates.get(view).setScrollGesturesEnabled(enabled);
    }

    @ReactProp(name = "zoomGesturesEnabled")
    public void setZoomGesturesEnabled(ViewGroup view, boolean enabled) {
        delegates.get(view).setZoomGesturesEnabled(enabled);
    }

    /**
     * When the prop is absent or reset, React Native passes the annotation's default instead, here
     * 1. The zoom props work the same way with 12, 21 and 3.
     */
    @ReactProp(name = "type", defaultInt = 1)
    public void setMapType(ViewGroup view, int type) {
        delegates.get(view).setMapType(type);
    }

    @ReactProp(name = "zoom", defaultFloat = 12f)
    public void setZoom(ViewGroup view, float zoom) {
        delegates.get(view).setZoom(zoom);
    }

    @ReactProp(name = "zoomControlsVisible")
    public void setZoomControlsEnabled(ViewGroup view, boolean enabled) {
        delegates.get(view).setZoomControlsEnabled(enabled);
    }

    @ReactProp(name = "zoomMaxLevel", defaultFloat = 21f)
    public void setMaxZoomLevel(ViewGroup view, float level) {
        delegates.get(view).setMaxZoomLevel(level);
    }

    @ReactProp(name = "zoomMinLevel", defaultFloat = 3f)
    public void setMinZoomLevel(ViewGroup view, float level) {
        delegates.get(view).setMinZoomLevel(level);
    }

    @ReactProp(name = "zoomToSpanMarkers")
    public void zoomToBounds(ViewGroup view, ReadableArray coords) {
        // A removed prop arrives as null and is ignored, so the map keeps its current bounds.
        if (coords != null) {
            delegates.get(view).zoomToBounds(coords);
        }
    }

    @ReactProp(name = "logoPosition")
    public void setLogoPosition(ViewGroup view, int position) {
        // With no defaultInt, an unset position arrives as 0.
        delegates.get(view).setLogoPosition(position);
    }
}
