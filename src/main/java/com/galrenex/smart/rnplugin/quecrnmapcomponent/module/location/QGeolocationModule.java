/*
 * Routes location requests from JavaScript to one handler per map SDK (Baidu, Google native or
 * AMap), chosen by the map type that MapConfig reports. It also offers coordinate math and
 * conversions between WGS84, GCJ02 and BD09 through CoordinateUtils. MapConfig.init calls
 * initLocation to build the handler for the current type. start, stop, setOptions, reverseGeoCode
 * and geocode then read MapConfig.getInstance().getMapType() on every call to pick a handler, so
 * MapConfig must exist and have run init first. The static instance is how MapConfig reaches this
 * module, and on teardown only the current type's handler is destroyed.
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent.module.location;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.R;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.module.MapConfig;

import location.NativeLocationModule;
import location.BaiduLocationModule;
import location.AmapLocationModule;

import geotrack.CoordinateUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class QGeolocationModule extends ReactContextBaseJavaModule {
    private static final String MODULE_NAME = "QGeolocationModule";
    /**
     * One field per SDK; initLocation fills only the field matching its type, and each later call
     * for that type replaces it with a new handler.
     */
    private BaiduLocationModule baiduGeoLocation;
    private NativeLocationModule googleGeoLocation;
    private AmapLocationModule amapGeoLocation;
    private WeakReference<ReactApplicationContext> reactContext;
    /**
     * Set in the constructor; MapConfig.init dereferences it, so this module must be constructed
     * before startMap or setMapType runs.
     */
    private static volatile QGeolocationModule instance;

    public static QGeolocationModule getInstance() {
        return instance;
    }


    public QGeolocationModule(ReactApplicationContext context) {
        super(context);
        instance = QGeolocationModule.this;
    }

    @Override
    public @Nullable
    Map<String, Object> getConstants() {
        Map<String, Object> stringObjectMap = new HashMap<>();
        // Fixed codes 1 to 4 naming coordinate systems, handed to JavaScript as constants when
        // React reads them; changing a number changes what JS sees.
        stringObjectMap.put("BMK09LL", 1);
        stringObjectMap.put("BMK09MC", 2);
        stringObjectMap.put("GCJ02", 3);
        stringObjectMap.put("WGS84", 4);
        return stringObjectMap;
    }

    @Override
    public String getName() {
        return MODULE_NAME;
    }

    /**
     * A type outside 1 to 3 leaves all three handler fields as they were.
     */
    public void initLocation(int mapType, ReactApplicationContext context) {
        if (mapType == MapConfig.MAP_TYPE_BAIDU) {
            baiduGeoLocation = new BaiduLocationModule(context);
        } else if (mapType == MapConfig.MAP_TYPE_GOOGLE) {
            googleGeoLocation = new NativeLocationModule(context);
        } else if (mapType == MapConfig.MAP_TYPE_AMAP) {
            amapGeoLocation = new AmapLocationModule(context);
        }

    }

    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
        // The type is read at teardown time, so only the handler for the type current then has
        // onDestroy called.
        int mapType = MapConfig.getInstance().getMapType();
        if (mapType == MapConfig.MAP_TYPE_BAIDU) {
            if (baiduGeoLocation != null) {
                baiduGeoLocation.onDestroy();
            }
        } else if (mapType == MapConfig.MAP_TYPE_GOOGLE) {
            if (googleGeoLocation != null) {
                googleGeoLocation.onDestroy();
            }
        } else if (mapType == MapConfig.MAP_TYPE_AMAP) {
            if (amapGeoLocation != null) {
                amapGeoLocation.onDestroy();
            }
        }
    }

    /**
     * 计算两个经纬度的距离
     */
    @ReactMethod
    public void getDistanceMeters(double lon1, double lat1, double lon2, double lat2, Promise promise) {
        try {
            // JavaScript passes longitude first, but CoordinateUtils takes latitude first; for
            // example, the arguments (116.4, 39.9, 121.5, 31.2) become haversineDistance(39.9,
            // 116.4, 31.2, 121.5).
            double distance = CoordinateUtils.haversineDistance(lat1, lon1, lat2, lon2);
            promise.resolve(distance);
        } catch (Exception e) {
            // The promise is rejected with the exception's cause, not with the exception itself.
            promise.reject(e.getCause());
        }
    }

    /**
     * 计算以圆心长度的正方形的四个点的经纬度坐标
     */
    @ReactMethod
    public void getSquareCornerLocations(double centerLon, double centerLat, double sideMeters, Promise promise) {

        try {
            // Centre latitude goes first here as well, and the map built by CoordinateUtils is
            // resolved to JavaScript unchanged.
            WritableMap result = CoordinateUtils.getCornerPoints(centerLat, centerLon, sideMeters);
            promise.resolve(result);
        } catch (Exception e) {
            promise.reject(e.getCause());
        }
    }

    @ReactMethod
    public void convertGCJ02ToBD09(double lon, double lat, Promise promise) {
        try {
            // Arrays go to JS as bridge arrays; a double[] cannot cross the bridge.
            @NonNull double[] result = CoordinateUtils.gcj02ToBd09(lat, lon);
            promise.resolve(Arguments.fromArray(result));
        } catch (Exception e) {
            try {
                // If the first conversion throws, the same conversion is tried once more; a second
                // failure rejects with that failure's cause, and the first stack trace is printed
                // either way.
                @NonNull double[] result = CoordinateUtils.gcj02ToBd09(lat, lon);
                promise.resolve(Arguments.fromArray(result));
            } catch (Exception e1) {
                promise.reject(e1.getCause());
            }
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void convertBD09ToGCJ02(double lon, double lat, Promise promise) {
        try {
            // Latitude and longitude are swapped into CoordinateUtils order, as in every
            // conversion here.
            @NonNull double[] result = CoordinateUtils.bd09ToGcj02(lat, lon);
            promise.resolve(Arguments.fromArray(result));
        } catch (Exception e) {
            promise.reject(e.getCause());
        }
    }

    @ReactMethod
    public void convertBD09ToWGS84(double lon, double lat, Promise promise) {
        try {
            @NonNull double[] result = CoordinateUtils.bd09ToWgs84(lat, lon);
            promise.resolve(Arguments.fromArray(result));
        } catch (Exception e) {
            promise.reject(e.getCause());
        }
    }


    @ReactMethod
    public void convertWGS84ToBD09(double lon, double lat, Promise promise) {
        try {
            @NonNull double[] result = CoordinateUtils.wgs84ToBd09(lat, lon);
            promise.resolve(Arguments.fromArray(result));
        } catch (Exception e) {
            try {
                // Same single retry as in convertGCJ02ToBD09.
                @NonNull double[] result = CoordinateUtils.wgs84ToBd09(lat, lon);
                promise.resolve(Arguments.fromArray(result));
            } catch (Exception e1) {
                promise.reject(e1.getCause());
            }
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void convertWGS84toGCJ02(double lon, double lat, Promise promise) {
        try {
            @NonNull double[] result = CoordinateUtils.wgs84ToGcj02(lat, lon);
            promise.resolve(Arguments.fromArray(result));
        } catch (Exception e) {
            promise.reject(e.getCause());
        }
    }

    @ReactMethod
    public void convertGCJ02ToWGS84(double lon, double lat, Promise promise) {
        try {
            @NonNull double[] result = CoordinateUtils.gcj02ToWgs84(lat, lon);
            promise.resolve(Arguments.fromArray(result));
        } catch (Exception e) {
            promise.reject(e.getCause());
        }
    }

    @ReactMethod
    public void start() {
        // With no current activity, the method returns without starting location or telling the
        // user.
        Activity activity = getCurrentActivity();
        if (activity != null) {
            // Only fine location permission is checked before starting.
            int isUserLoc = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);
            if (isUserLoc == PackageManager.PERMISSION_GRANTED) {
                // The handler for the current type must have been built by initLocation; if not,
                // the field is null and this call throws.
                if (MapConfig.getInstance().getMapType() == MapConfig.MAP_TYPE_BAIDU) {
                    baiduGeoLocation.startLocation();
                } else if (MapConfig.getInstance().getMapType() == MapConfig.MAP_TYPE_GOOGLE) {
                    googleGeoLocation.startLocation();
                } else if (MapConfig.getInstance().getMapType() == MapConfig.MAP_TYPE_AMAP) {
                    amapGeoLocation.startLocation();
                }
            } else {
                // Without the permission no location starts; an AppCompatActivity shows
                // PermissionDialog under a fixed fragment tag, and any other activity shows a
                // short toast.
                if (activity instanceof AppCompatActivity) {
                    AppCompatActivity mActivity = (AppCompatActivity) activity;
                    PermissionDialog.newInstance().show(mActivity.getSupportFragmentManager(), "RNmapPermissionDialog");
                } else {
                    Toast.makeText(activity, R.string.quec_user_location_description, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @ReactMethod
    public void stop() {
        // Unlike start, stop checks neither the activity nor the permission; the same handler
        // precondition applies.
        if (MapConfig.getInstance().getMapType() == MapConfig.MAP_TYPE_BAIDU) {
            baiduGeoLocation.stopLocation();
        } else if (MapConfig.getInstance().getMapType() == MapConfig.MAP_TYPE_GOOGLE) {
            googleGeoLocation.stopLocation();
        } else if (MapConfig.getInstance().getMapType() == MapConfig.MAP_TYPE_AMAP) {
            amapGeoLocation.stopLocation();
        }

    }


    @ReactMethod
    public void setOptions(ReadableMap options) {
        if (MapConfig.getInstance().getMapType() == MapConfig.MAP_TYPE_BAIDU) {
            baiduGeoLocation.updateOptions(options);
        } else if (MapConfig.getInstance().getMapType() == MapConfig.MAP_TYPE_GOOGLE) {
            // The Google handler takes the options through setScanSpan, while Baidu and AMap take
            // them through updateOptions.
            googleGeoLocation.setScanSpan(options);
        } else if (MapConfig.getInstance().getMapType() == MapConfig.MAP_TYPE_AMAP) {
            amapGeoLocation.updateOptions(options);
        }
    }

    @ReactMethod
    public void reverseGeoCode(double latitude, double longitude, Promise promise) {
        if (MapConfig.getInstance().getMapType() == MapConfig.MAP_TYPE_BAIDU) {
            // Latitude stays first here, matching the JavaScript argument order, and the handler
            // settles the promise.
            baiduGeoLocation.reverseGeocode(latitude, longitude, promise);
        } else if (MapConfig.getInstance().getMapType() == MapConfig.MAP_TYPE_GOOGLE) {
            googleGeoLocation.getAddressFromLocation(latitude, longitude, promise);
        } else if (MapConfig.getInstance().getMapType() == MapConfig.MAP_TYPE_AMAP) {
            amapGeoLocation.reverseGeocode(latitude, longitude, promise);
        }
    }

    @ReactMethod
    public void geocode(String options, String city, Promise promise) {
        // Only Baidu and AMap are handled; for any other type this method returns without touching
        // the promise.
        if (MapConfig.getInstance().getMapType() == MapConfig.MAP_TYPE_BAIDU) {
            baiduGeoLocation.geocode(options, city, promise);
        }
        if (MapConfig.getInstance().getMapType() == MapConfig.MAP_TYPE_AMAP) {
            amapGeoLocation.geocode(options, city, promise);
        }
    }
}
