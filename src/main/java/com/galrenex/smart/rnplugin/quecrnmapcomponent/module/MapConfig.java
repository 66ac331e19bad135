/*
 * Exposes to JavaScript which map SDK the host app uses, as reported by MapSdkInitializer, and
 * sets that SDK up on demand. startMap and setMapType call init, which initializes the Baidu,
 * Google or AMap SDK once per type and then has the search and geolocation singletons build
 * handlers for the current type. The constructor publishes the module through a static instance
 * that other modules read to learn the map type, so React must construct it before they use it.
 * The chosen coordinate system is kept in a static string read through getCoordinateType.
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent.module;

import geotrack.AppUtils;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import com.baidu.mapapi.SDKInitializer;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.libraries.places.api.Places;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.module.location.QGeolocationModule;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.module.search.QMapSearchModule;

import java.util.HashMap;
import java.util.Map;

import app.map.init.MapSdkInitializer;

public class MapConfig extends ReactContextBaseJavaModule {
    private static final String MODULE_NAME = "MapConfig";
    public static final int MAP_TYPE_BAIDU = 1;
    public static final int MAP_TYPE_GOOGLE = 2;
    public static final int MAP_TYPE_AMAP = 3;
    public static final String COORDINATE_BD09 = "BD09";
    public static final String COORDINATE_GCJ02 = "GCJ02";
    public static final String COORDINATE_WGS84 = "WGS84";
    /**
     * Set by the constructor, so the most recently constructed module wins; it is null until React
     * creates this module.
     */
    private static volatile MapConfig instance;
    /**
     * Shared by all callers and defaults to WGS84; setCoordinateType stores any string without
     * checking it against the three constants.
     */
    private static String coordinateType = COORDINATE_WGS84;
    private final MapSdkInitializer nativeInstance;
    private static final String GOOGLE_PLACE_KEY = "com.google.android.place.API_KEY";
    /**
     * Records which SDK types have been initialized; init only tests whether a key is present, and
     * every value stored is true.
     */
    private final Map<Integer, Boolean> saveInstallMap = new HashMap<>();

    public static MapConfig getInstance() {
        return instance;
    }

    /**
     * Ignores its argument and returns the same instance as the no-argument form.
     */
    public static MapConfig getInstance(ReactApplicationContext reactApplicationContext) {
        return instance;
    }

    public static String getCoordinateType() {
        return coordinateType;
    }

    public MapConfig(ReactApplicationContext context) {
        super(context);
        // The map type is read from the native initializer on each getMapType call, not cached
        // here.
        nativeInstance = MapSdkInitializer.getInstance(context.getApplicationContext());
        instance = MapConfig.this;

    }

    @Override
    public @Nullable
    Map<String, Object> getConstants() {
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("maptype", getMapType());
        return stringObjectMap;
    }

    @Override
    public String getName() {
        return MODULE_NAME;
    }

    public int getMapType() {
        return nativeInstance.getInitType();
    }

    @MainThread
    protected void init(int mapType, ReactApplicationContext context) {

        // A type already initialized skips SDK setup but still rebuilds the search and location
        // handlers, which is what lets startMap run repeatedly.
        if (saveInstallMap.get(mapType) != null) {
            QMapSearchModule.getInstance().initSearch(getMapType(), context);
            QGeolocationModule.getInstance().initLocation(getMapType(), context);
            return;
        }

        // A type other than 1, 2 or 3 records nothing, so every call repeats this check and goes
        // straight on to handler setup with no SDK initialized.
        if (mapType == MAP_TYPE_BAIDU) {
            SDKInitializer.initialize(context.getApplicationContext());
            saveInstallMap.put(MAP_TYPE_BAIDU, true);
        } else if (mapType == MAP_TYPE_GOOGLE) {
            saveInstallMap.put(MAP_TYPE_GOOGLE, true);
            MapsInitializer.initialize(context.getApplicationContext());
            // The Places key is looked up through AppUtils under GOOGLE_PLACE_KEY.
            Places.initialize(context, AppUtils.getMetaDataString(context, GOOGLE_PLACE_KEY));
        } else if (mapType == MAP_TYPE_AMAP) {
            saveInstallMap.put(MAP_TYPE_AMAP, true);
            // Records privacy display and agreement as given before the AMap SDK is used. The map
            // SDK (3dmap 8.0.0) asks for none; the location SDK the map modules use does.
            com.amap.api.location.AMapLocationClient.updatePrivacyShow(context.getApplicationContext(), true, true);
            com.amap.api.location.AMapLocationClient.updatePrivacyAgree(context.getApplicationContext(), true);
        }

        // Handlers are built after the SDK setup above, and for the type from getMapType, which
        // every caller here also passes as mapType.
        QMapSearchModule.getInstance().initSearch(getMapType(), context);
        QGeolocationModule.getInstance().initLocation(getMapType(), context);

    }

    @ReactMethod
    public void getMapType(Promise promise) {
        promise.resolve(getMapType());
    }

    /**
     * 地图类型  1.百度  2.Google  3.高德
     */
    @ReactMethod
    public void setMapType(int type) {
        // Initializes for the type reported by getMapType(), exactly as startMap does.
        init(getMapType(), getReactApplicationContext());
    }

    @ReactMethod
    public void initGoogleSearchPosition() {
        ReactApplicationContext context = getReactApplicationContext();
        // Sets up Places and Google search whatever the current map type is; location handlers are
        // left unchanged.
        Places.initialize(context, AppUtils.getMetaDataString(context, GOOGLE_PLACE_KEY));
        QMapSearchModule.getInstance().initSearch(MAP_TYPE_GOOGLE, context);
    }


    /**
     * 坐标系：WGS84、GCJ02、BD09
     */
    @ReactMethod
    public void setCoordinateType(String type) {
        // Writes the shared static field that getCoordinateType returns.
        this.coordinateType = type;
    }

    /**
     * 启动地图（可重复启动）
     **/
    @ReactMethod
    public void startMap() {
        init(getMapType(), getReactApplicationContext());
    }
}
