/*
 * Groups the per-SDK contract that the map view manager hands its work to. The outer class only
 * names the interface and cannot be instantiated.
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent.manager.mapview;

import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ThemedReactContext;

/**
 * What RCTMapViewManager asks of the map SDK in use (AMap, Google or Baidu): it makes the map
 * view, takes the JS props, adds the overlay children and follows the host lifecycle.
 */
public final class MapViewContracts {

    private MapViewContracts() {
    }

    /**
     * Extending LifecycleEventListener lets the manager register each delegate directly with the
     * React context, so the delegate itself receives host resume, pause and destroy.
     */
    public interface MapViewDelegate extends LifecycleEventListener {
        /**
         * Called first. The returned ViewGroup becomes the key under which the manager finds this
         * delegate for every later prop and child call.
         */
        ViewGroup createViewInstance(ThemedReactContext reactContext);

        /**
         * Called once, right after the view is created and the delegate is registered for
         * lifecycle events, so the map view already exists.
         */
        void setListeners();

        void addView(View view, int index);

        void removeViewAt(int index);

        void setCompassEnabled(boolean compassEnabled);

        void setInitialCenter(ReadableMap center);

        void setMyLocationEnabled(boolean enableLocation);

        void setMaxZoomLevel(float maxZoomLevel);

        void setMinZoomLevel(float minZoomLevel);

        void setCenter(ReadableMap center);

        void setScrollGesturesEnabled(boolean enabled);

        /**
         * The manager turns a null style into an empty string, so this never receives null.
         */
        void setCustomMapStyle(String styleName);

        /**
         * The manager calls this only with a non-null array.
         */
        void zoomToBounds(ReadableArray coords);

        void setRotateGesturesEnabled(boolean enabled);

        void setZoomGesturesEnabled(boolean zoomGesturesEnabled);

        void setTiltGesturesEnabled(boolean enabled);

        void setZoom(float zoom);

        void setLogoPosition(int position);

        void setMapType(int type);

        void setTrafficEnabled(boolean enabled);

        void setZoomControlsEnabled(boolean enabled);
    }
}
