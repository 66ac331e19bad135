/*
 * Registers a React Native module that exposes biking, driving, transit and walking route methods
 * to JavaScript, each receiving a ReadableMap of parameters and a Promise.
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent.module;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

public class RoutePlanSearchModule extends ReactContextBaseJavaModule {

    public RoutePlanSearchModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // JavaScript finds the module by this string, so renaming it breaks every JS-side lookup.
        return "RoutePlanSearchModule";
    }

    @ReactMethod
    public void bikingRouteSearch(ReadableMap readableMap, Promise promise) {

    }

    @ReactMethod
    public void drivingRouteSearch(ReadableMap readableMap, Promise promise) {

    }

    @ReactMethod
    public void transitRoutePlan(ReadableMap readableMap, Promise promise) {

    }

    @ReactMethod
    public void walkingRouteSearch(ReadableMap readableMap, Promise promise) {

    }
}
