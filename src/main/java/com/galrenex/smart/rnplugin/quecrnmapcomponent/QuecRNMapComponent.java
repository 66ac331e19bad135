/*
 * Declares a React Native map view type named "QuecRNMapComponent". It lists the map and marker
 * events JavaScript may subscribe to, the props it accepts, and public methods that push events to
 * JavaScript. createViewInstance stores the themed context in mReactContext, which every on*
 * emitter reads, so no event can be sent before a view has been created. Each prop first reaches a
 * View-typed setter, which casts to ViewGroup and forwards to the same-named ViewGroup overload.
 * The on* methods are for callers holding the target view and a payload map.
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent;

import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import java.util.Map;

@ReactModule(name = "QuecRNMapComponent")
public class QuecRNMapComponent extends SimpleViewManager<ViewGroup> {

    /**
     * Shared by every view this manager creates: it holds the context from the most recent
     * createViewInstance call and is null until the first one.
     */
    private ReactContext mReactContext;

    @Override
    public String getName() {
        return "QuecRNMapComponent";
    }

    @Override
    public Map<String, Object> getExportedCustomBubblingEventTypeConstants() {
        // Each entry maps an event name to its JS handler props. The bubble phase uses the event
        // name itself and the capture phase adds a Capture suffix, so an onMarkerDrag event
        // reaches onMarkerDrag or onMarkerDragCapture on the component. The names the on* methods
        // pass to receiveEvent must match these keys exactly, or JavaScript has no handler
        // registered for them.
        return MapBuilder.<String, Object>builder()
                .put("onMapClick", MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onMapClick", "captured", "onMapClickCapture")))
                .put("onMapLongClick", MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onMapLongClick", "captured", "onMapLongClickCapture")))
                .put("onMapDoubleClick", MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onMapDoubleClick", "captured", "onMapDoubleClickCapture")))
                .put("onMapPoiClick", MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onMapPoiClick", "captured", "onMapPoiClickCapture")))
                .put("onMapStatusChangeStart", MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onMapStatusChangeStart", "captured", "onMapStatusChangeStartCapture")))
                .put("onMapStatusChange", MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onMapStatusChange", "captured", "onMapStatusChangeCapture")))
                .put("onMapStatusChangeFinish", MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onMapStatusChangeFinish", "captured", "onMapStatusChangeFinishCapture")))
                .put("onMapLoaded", MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onMapLoaded", "captured", "onMapLoadedCapture")))
                .put("onMarkerDrag", MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onMarkerDrag", "captured", "onMarkerDragCapture")))
                .put("onMarkerClick", MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onMarkerClick", "captured", "onMarkerClickCapture")))
                .build();
    }

    @Override
    protected ViewGroup createViewInstance(ThemedReactContext context) {
        // Captured here because the on* emitters need a context to reach the JS event emitter.
        mReactContext = context;
        return null;
    }

    @ReactProp(name = "centerLatLng")
    public void setCenterLatLng(View view, ReadableMap readableMap) {
        // The cast makes the call resolve to the ViewGroup overload instead of recursing into this
        // method; a view that is not a ViewGroup throws ClassCastException here.
        setCenterLatLng((ViewGroup) view, readableMap);
    }

    @ReactProp(name = "isBaiduHeatMapEnabled")
    public void setIsBaiduHeatMapEnabled(View view, boolean isBaiduHeatMapEnabled) {
        setIsBaiduHeatMapEnabled((ViewGroup) view, isBaiduHeatMapEnabled);
    }

    @ReactProp(name = "isTrafficEnabled")
    public void setIsTrafficEnabled(View view, boolean isTrafficEnabled) {
        setIsTrafficEnabled((ViewGroup) view, isTrafficEnabled);
    }

    @ReactProp(name = "locationEnabled")
    public void setLocationEnabled(View view, boolean locationEnabled) {
        setLocationEnabled((ViewGroup) view, locationEnabled);
    }

    @ReactProp(name = "mapCustomStyleFileName")
    public void setMapCustomStyleFileName(View view, String mapCustomStyleFileName) {
        setMapCustomStyleFileName((ViewGroup) view, mapCustomStyleFileName);
    }

    @ReactProp(name = "myLocationData")
    public void setMyLocationData(View view, ReadableMap readableMap) {
        setMyLocationData((ViewGroup) view, readableMap);
    }

    @ReactProp(name = "overlookingGesturesEnabled")
    public void setOverlookingGesturesEnabled(View view, boolean overlookingGesturesEnabled) {
        setOverlookingGesturesEnabled((ViewGroup) view, overlookingGesturesEnabled);
    }

    @ReactProp(name = "rotateGesturesEnabled")
    public void setRotateGesturesEnabled(View view, boolean rotateGesturesEnabled) {
        setRotateGesturesEnabled((ViewGroup) view, rotateGesturesEnabled);
    }

    @ReactProp(name = "scrollGesturesEnabled")
    public void setScrollGesturesEnabled(View view, boolean scrollGesturesEnabled) {
        setScrollGesturesEnabled((ViewGroup) view, scrollGesturesEnabled);
    }

    @ReactProp(name = "type")
    public void setType(View view, int type) {
        // The type prop is declared as an int; the other numeric props, zoom, zoomMaxLevel and
        // zoomMinLevel, are declared as floats.
        setType((ViewGroup) view, type);
    }

    @ReactProp(name = "zoom")
    public void setZoom(View view, float zoom) {
        // Same cast-and-forward pattern as setCenterLatLng, here with a float value.
        setZoom((ViewGroup) view, zoom);
    }

    @ReactProp(name = "zoomControlsVisible")
    public void setZoomControlsVisible(View view, boolean zoomControlsVisible) {
        setZoomControlsVisible((ViewGroup) view, zoomControlsVisible);
    }

    @ReactProp(name = "zoomGesturesEnabled")
    public void setZoomGesturesEnabled(View view, boolean zoomGesturesEnabled) {
        setZoomGesturesEnabled((ViewGroup) view, zoomGesturesEnabled);
    }

    @ReactProp(name = "zoomMaxLevel")
    public void setZoomMaxLevel(View view, float zoomMaxLevel) {
        setZoomMaxLevel((ViewGroup) view, zoomMaxLevel);
    }

    @ReactProp(name = "zoomMinLevel")
    public void setZoomMinLevel(View view, float zoomMinLevel) {
        setZoomMinLevel((ViewGroup) view, zoomMinLevel);
    }

    @ReactProp(name = "zoomToSpanMarkers")
    public void setZoomToSpanMarkers(View view, ReadableArray readableArray) {
        // The only array prop, received as a ReadableArray; centerLatLng and myLocationData arrive
        // as ReadableMap objects.
        setZoomToSpanMarkers((ViewGroup) view, readableArray);
    }

    @ReactProp(name = "centerLatLng")
    public void setCenterLatLng(ViewGroup view, ReadableMap readableMap) {

    }

    @ReactProp(name = "isBaiduHeatMapEnabled")
    public void setIsBaiduHeatMapEnabled(ViewGroup view, boolean isBaiduHeatMapEnabled) {

    }

    @ReactProp(name = "isTrafficEnabled")
    public void setIsTrafficEnabled(ViewGroup view, boolean isTrafficEnabled) {

    }

    @ReactProp(name = "locationEnabled")
    public void setLocationEnabled(ViewGroup view, boolean locationEnabled) {

    }

    @ReactProp(name = "mapCustomStyleFileName")
    public void setMapCustomStyleFileName(ViewGroup view, String mapCustomStyleFileName) {

    }

    @ReactProp(name = "myLocationData")
    public void setMyLocationData(ViewGroup view, ReadableMap readableMap) {

    }

    @ReactProp(name = "overlookingGesturesEnabled")
    public void setOverlookingGesturesEnabled(ViewGroup view, boolean overlookingGesturesEnabled) {

    }

    @ReactProp(name = "rotateGesturesEnabled")
    public void setRotateGesturesEnabled(ViewGroup view, boolean rotateGesturesEnabled) {

    }

    @ReactProp(name = "scrollGesturesEnabled")
    public void setScrollGesturesEnabled(ViewGroup view, boolean scrollGesturesEnabled) {

    }

    @ReactProp(name = "type")
    public void setType(ViewGroup view, int type) {

    }

    @ReactProp(name = "zoom")
    public void setZoom(ViewGroup view, float zoom) {

    }

    @ReactProp(name = "zoomControlsVisible")
    public void setZoomControlsVisible(ViewGroup view, boolean zoomControlsVisible) {

    }

    @ReactProp(name = "zoomGesturesEnabled")
    public void setZoomGesturesEnabled(ViewGroup view, boolean zoomGesturesEnabled) {

    }

    @ReactProp(name = "zoomMaxLevel")
    public void setZoomMaxLevel(ViewGroup view, float zoomMaxLevel) {

    }

    @ReactProp(name = "zoomMinLevel")
    public void setZoomMinLevel(ViewGroup view, float zoomMinLevel) {

    }

    @ReactProp(name = "zoomToSpanMarkers")
    public void setZoomToSpanMarkers(ViewGroup view, ReadableArray readableArray) {

    }

    /**
     * Returns the stored themed context, not an application-wide one, and null before any view has
     * been created.
     */
    public ReactContext getReactApplicationContext() {
        return mReactContext;
    }

    public void onMapClick(View reactRootView, WritableMap event) {
        // Both guards are needed: the context is null until createViewInstance runs, and the
        // view's id is the React tag that routes the event to its JS component. The event map
        // becomes the handler's nativeEvent.
        if (getReactApplicationContext() != null && reactRootView != null) {
            getReactApplicationContext().getJSModule(RCTEventEmitter.class).receiveEvent(reactRootView.getId(), "onMapClick", event);
        }
    }

    public void onMapDoubleClick(View reactRootView, WritableMap event) {
        // Same guards as onMapClick; the event reaches onMapDoubleClick or
        // onMapDoubleClickCapture.
        if (getReactApplicationContext() != null && reactRootView != null) {
            getReactApplicationContext().getJSModule(RCTEventEmitter.class).receiveEvent(reactRootView.getId(), "onMapDoubleClick", event);
        }
    }

    public void onMapLoaded(View reactRootView, WritableMap event) {
        // Same guards as onMapClick; the event reaches onMapLoaded or onMapLoadedCapture.
        if (getReactApplicationContext() != null && reactRootView != null) {
            getReactApplicationContext().getJSModule(RCTEventEmitter.class).receiveEvent(reactRootView.getId(), "onMapLoaded", event);
        }
    }

    public void onMapLongClick(View reactRootView, WritableMap event) {
        // Same guards as onMapClick; the event reaches onMapLongClick or onMapLongClickCapture.
        if (getReactApplicationContext() != null && reactRootView != null) {
            getReactApplicationContext().getJSModule(RCTEventEmitter.class).receiveEvent(reactRootView.getId(), "onMapLongClick", event);
        }
    }

    public void onMapPoiClick(View reactRootView, WritableMap event) {
        // Same guards as onMapClick; the event reaches onMapPoiClick or onMapPoiClickCapture.
        if (getReactApplicationContext() != null && reactRootView != null) {
            getReactApplicationContext().getJSModule(RCTEventEmitter.class).receiveEvent(reactRootView.getId(), "onMapPoiClick", event);
        }
    }

    public void onMapStatusChange(View reactRootView, WritableMap event) {
        // Same guards as onMapClick; the event reaches onMapStatusChange or
        // onMapStatusChangeCapture.
        if (getReactApplicationContext() != null && reactRootView != null) {
            getReactApplicationContext().getJSModule(RCTEventEmitter.class).receiveEvent(reactRootView.getId(), "onMapStatusChange", event);
        }
    }

    public void onMapStatusChangeFinish(View reactRootView, WritableMap event) {
        // Same guards as onMapClick; the event reaches onMapStatusChangeFinish or
        // onMapStatusChangeFinishCapture.
        if (getReactApplicationContext() != null && reactRootView != null) {
            getReactApplicationContext().getJSModule(RCTEventEmitter.class).receiveEvent(reactRootView.getId(), "onMapStatusChangeFinish", event);
        }
    }

    public void onMapStatusChangeStart(View reactRootView, WritableMap event) {
        // Same guards as onMapClick; the event reaches onMapStatusChangeStart or
        // onMapStatusChangeStartCapture.
        if (getReactApplicationContext() != null && reactRootView != null) {
            getReactApplicationContext().getJSModule(RCTEventEmitter.class).receiveEvent(reactRootView.getId(), "onMapStatusChangeStart", event);
        }
    }

    public void onMarkerClick(View reactRootView, WritableMap event) {
        // Same guards as onMapClick; the event reaches onMarkerClick or onMarkerClickCapture.
        if (getReactApplicationContext() != null && reactRootView != null) {
            getReactApplicationContext().getJSModule(RCTEventEmitter.class).receiveEvent(reactRootView.getId(), "onMarkerClick", event);
        }
    }

    public void onMarkerDrag(View reactRootView, WritableMap event) {
        // Same guards as onMapClick; the event reaches onMarkerDrag or onMarkerDragCapture.
        if (getReactApplicationContext() != null && reactRootView != null) {
            getReactApplicationContext().getJSModule(RCTEventEmitter.class).receiveEvent(reactRootView.getId(), "onMarkerDrag", event);
        }
    }
}
