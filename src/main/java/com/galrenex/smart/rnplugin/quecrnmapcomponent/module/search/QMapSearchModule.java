/*
 * Exposes place-search calls to React Native JavaScript and forwards each one to one of three
 * provider search helpers. The constructor publishes the newest instance through a static field so
 * native code can reach it with getInstance. initSearch must then be called with the active map
 * type to create the matching helper. Every bridge method reads the current map type from
 * MapConfig at call time and routes to the helper for that type. The type given to initSearch and
 * the type MapConfig reports therefore have to agree, or the chosen helper field is still null.
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent.module.search;

import poisearch.AmapSearchModule;
import poisearch.BaiduSearchModule;
import poisearch.GooglePlacesModule;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.module.MapConfig;

public class QMapSearchModule extends ReactContextBaseJavaModule {
    private static final String MODULE_NAME = "QMapSearchModule";

    private static QMapSearchModule instance;//方法getInstance（）调用
    private BaiduSearchModule baiduMapSearch;
    private GooglePlacesModule googleMapSearch;
    private AmapSearchModule amapMapSearch;

    public QMapSearchModule(@Nullable ReactApplicationContext reactContext) {
        super(reactContext);
        // Each construction overwrites the static reference, so getInstance returns the most
        // recently created module, or null before any exists.
        instance = this;
    }

    public static QMapSearchModule getInstance() {
        return instance;
    }

    /**
     * Creates only the helper for the given type and leaves the other two fields untouched. An
     * unrecognised type creates nothing, and calling again with the same type replaces the earlier
     * helper.
     */
    public void initSearch(int mapType, ReactApplicationContext context) {
        if (mapType == MapConfig.MAP_TYPE_BAIDU) {
            baiduMapSearch = new BaiduSearchModule(context);
        } else if (mapType == MapConfig.MAP_TYPE_GOOGLE) {
            googleMapSearch = new GooglePlacesModule(context);
        } else if (mapType == MapConfig.MAP_TYPE_AMAP) {
            amapMapSearch = new AmapSearchModule(context);
        }
    }


    @NonNull
    @Override
    public String getName() {
        return MODULE_NAME;
    }


    /**
     * Only the Baidu helper has teardown here; for the other map types this call does nothing.
     */
    @ReactMethod
    public void sugSearchDestroy() {
        if (MapConfig.getInstance().getMapType() == MapConfig.MAP_TYPE_BAIDU) {
            baiduMapSearch.destroySuggestionSearch();
        }
    }

    @ReactMethod
    public void poiSearchDestroy() {
        if (MapConfig.getInstance().getMapType() == MapConfig.MAP_TYPE_BAIDU) {
            baiduMapSearch.destroyPoiSearch();
        }
    }


    /**
     * Same routing as requestSuggestion, but passes the caller's location through to the provider
     * instead of null.
     */
    @ReactMethod
    public void requestSuggestionWithOrigin(String keyword, String city, ReadableMap location, final Promise promise) {
        if (MapConfig.getInstance().getMapType() == MapConfig.MAP_TYPE_BAIDU) {
            baiduMapSearch.requestSuggestion(keyword, city, location, promise);
        } else if (MapConfig.getInstance().getMapType() == MapConfig.MAP_TYPE_GOOGLE) {
            googleMapSearch.searchAutocomplete(keyword, city, location, promise);
        } else if (MapConfig.getInstance().getMapType() == MapConfig.MAP_TYPE_AMAP) {
            amapMapSearch.requestInputtips(keyword, city, location, promise);
        }
    }

    @ReactMethod
    public void requestSuggestion(String keyword, String city, final Promise promise) {
        if (MapConfig.getInstance().getMapType() == MapConfig.MAP_TYPE_BAIDU) {
            baiduMapSearch.requestSuggestion(keyword, city, null, promise);
        } else if (MapConfig.getInstance().getMapType() == MapConfig.MAP_TYPE_GOOGLE) {
            googleMapSearch.searchAutocomplete(keyword, city, null, promise);
        } else if (MapConfig.getInstance().getMapType() == MapConfig.MAP_TYPE_AMAP) {
            amapMapSearch.requestInputtips(keyword, city, null, promise);
        }
    }

    /**
     * Only Baidu and Amap are routed. With any other map type nothing is forwarded, and this
     * method neither resolves nor rejects the promise.
     */
    @ReactMethod
    public void searchInCity(String keyword, String city, int page, final Promise promise) {
        if (MapConfig.getInstance().getMapType() == MapConfig.MAP_TYPE_BAIDU) {
            baiduMapSearch.searchInCity(keyword, city, page, promise);
        } else if (MapConfig.getInstance().getMapType() == MapConfig.MAP_TYPE_AMAP) {
            amapMapSearch.searchInCity(keyword, city, page, promise);
        }
    }

    @ReactMethod
    public void searchNearby(ReadableMap options, final Promise promise) {
        if (MapConfig.getInstance().getMapType() == MapConfig.MAP_TYPE_BAIDU) {
            baiduMapSearch.searchNearby(options, promise);
        } else if (MapConfig.getInstance().getMapType() == MapConfig.MAP_TYPE_AMAP) {
            amapMapSearch.searchNearby(options, promise);
        }
    }

    /**
     * Acts only when the map type is Google; params is handed to fetchPlace unchanged.
     */
    @ReactMethod
    public void getGooglePoiDetail(String params, Promise promise) {
        if (MapConfig.getInstance().getMapType() == MapConfig.MAP_TYPE_GOOGLE) {
            googleMapSearch.fetchPlace(params, promise);
        }
    }
}
