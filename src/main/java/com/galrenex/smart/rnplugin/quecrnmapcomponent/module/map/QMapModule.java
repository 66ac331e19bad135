/*
 * Lets React Native list which of the Baidu, Gaode and Google map apps are installed, and open one
 * of them with a route. getInstalledMapApps picks which packages to probe from the map type in
 * MapConfig and resolves with the provider ids it finds. gotoRoutePlanning builds RoutePlanOptions
 * from the JS map and rejects if the provider or coordinate type is missing. It then passes the
 * options to one URI builder per provider, and each builder starts the current activity on its
 * URI. Gaode and Google URIs get BD09 or WGS84 coordinates converted to GCJ02 first, while Baidu
 * URIs keep the input coordinates and state their type.
 */
package com.galrenex.smart.rnplugin.quecrnmapcomponent.module.map;

import geotrack.AppUtils;
import geotrack.CoordinateUtils;
import LocationModels.GeoPoint;

import routeplan.CoordType;
import routeplan.MapProvider;
import routeplan.RoutePlanOptions;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.module.MapConfig;

/**
 * Holds no mutable state, so each call works only from its arguments, MapConfig and the current
 * activity.
 */
public class QMapModule extends ReactContextBaseJavaModule {

    private static final String MODULE_NAME = "QMapModule";

    /**
     * These package names are used for the install checks, and the Google one also pins the route
     * intent to that app.
     */
    private final String BAIDU_MAP_PACKAGE_NAME = "com.baidu.BaiduMap";
    private final String GAODE_MAP_PACKAGE_NAME = "com.autonavi.minimap";
    private final String GOOGLE_MAP_PACKAGE_NAME = "com.google.android.apps.maps";

    public QMapModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    // Converts BD09 or WGS84 coordinates to GCJ02; other types are returned unchanged.
    private GeoPoint changeGaoDeLatLng(double lat, double lon, CoordType coordType) {
        // CoordinateUtils takes latitude before longitude and returns {latitude, longitude}.
        if (CoordType.BD09.equals(coordType)) {
            double[] point = CoordinateUtils.bd09ToGcj02(lat, lon);
            return new GeoPoint(point[0], point[1]);
        } else if (CoordType.WGS84.equals(coordType)) {
            double[] point = CoordinateUtils.wgs84ToGcj02(lat, lon);
            return new GeoPoint(point[0], point[1]);
        }
        return new GeoPoint(lat, lon);
    }

    /**
     * On failure the promise is already rejected, so the caller must neither resolve nor reject it
     * again. Provider is checked first, so input missing both fields is rejected with the "type"
     * message.
     */
    private boolean checkRoutePlanningData(RoutePlanOptions data, Promise promise) {
        if (data.getProvider() == null) {
            promise.reject(new IllegalArgumentException("type can not be null"));
            return false;
        }
        if (data.getCoordType() == null) {
            promise.reject(new IllegalArgumentException("coordType can not be null"));
            return false;
        }
        return true;
    }

    /**
     * Coordinates go into the URI unconverted, and coord_type tells the app how to read them.
     */
    private void gotoBaiDuRoutePlanning(RoutePlanOptions data) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("baidumap://map/direction?src=");
        buffer.append(data.getUserTag());

        // The origin is added only when both latitude and longitude are set. For example, 39.9,
        // 116.4 with origin "Home" gives "&origin=latlng:39.9,116.4|name:Home", and with no name
        // it gives "&origin=39.9,116.4".
        if (data.getOriginLatitude() != null && data.getOriginLongitude() != null) {
            if (data.getOrigin() != null && !data.getOrigin().isEmpty()) {
                buffer.append("&origin=latlng:");
                buffer.append(data.getOriginLatitude());
                buffer.append(",");
                buffer.append(data.getOriginLongitude());
                buffer.append("|name:");
                buffer.append(data.getOrigin());
            } else {
                buffer.append("&origin=");
                buffer.append(data.getOriginLatitude());
                buffer.append(",");
                buffer.append(data.getOriginLongitude());
            }
        }
        // Follows the same rules as the origin, under the destination key.
        if (data.getTargetLatitude() != null && data.getTargetLongitude() != null) {
            if (data.getTarget() != null && !data.getTarget().isEmpty()) {
                buffer.append("&destination=latlng:");
                buffer.append(data.getTargetLatitude());
                buffer.append(",");
                buffer.append(data.getTargetLongitude());
                buffer.append("|name:");
                buffer.append(data.getTarget());
            } else {
                buffer.append("&destination=");
                buffer.append(data.getTargetLatitude());
                buffer.append(",");
                buffer.append(data.getTargetLongitude());
            }
        }

        // The key is always appended, so a coordinate type outside these three leaves it with an
        // empty value.
        buffer.append("&coord_type=");
        if (data.getCoordType() == CoordType.BD09) {
            buffer.append("bd09ll");
        } else if (data.getCoordType() == CoordType.GCJ02) {
            buffer.append("gcj02");
        } else if (data.getCoordType() == CoordType.WGS84) {
            buffer.append("wgs84");
        }
        if (data.getMode() != null) {
            buffer.append("&mode=");
            // Uses the mode's Baidu-specific value, not its numeric id.
            buffer.append(data.getMode().getBaiDuMode());
        }

        // The intent has only a URI and no action or package, so whatever app handles the baidumap
        // scheme receives it.
        Intent intent = new Intent();
        Uri uri = Uri.parse(buffer.toString());
        intent.setData(uri);
        getCurrentActivity().startActivity(intent);
    }

    /**
     * Unlike the Baidu builder, this converts coordinates before writing them, and a name is added
     * only alongside its coordinates.
     */
    private void gotoGaoDeRoutePlanning(RoutePlanOptions data) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("amapuri://route/plan/?sourceApplication=");
        buffer.append(data.getUserTag());
        buffer.append("&dev=0");

        if (data.getOriginLatitude() != null && data.getOriginLongitude() != null) {
            // BD09 or WGS84 input becomes GCJ02 here, while GCJ02 input passes through unchanged.
            GeoPoint geoPoint = changeGaoDeLatLng(data.getOriginLatitude(), data.getOriginLongitude(), data.getCoordType());
            buffer.append("&slat=");
            buffer.append(geoPoint.getLatitude());
            buffer.append("&slon=");
            buffer.append(geoPoint.getLongitude());
            if (data.getOrigin() != null && !data.getOrigin().isEmpty()) {
                buffer.append("&sname=");
                buffer.append(data.getOrigin());
            }
        }
        if (data.getTargetLatitude() != null && data.getTargetLongitude() != null) {
            GeoPoint geoPoint = changeGaoDeLatLng(data.getTargetLatitude(), data.getTargetLongitude(), data.getCoordType());
            buffer.append("&dlat=");
            buffer.append(geoPoint.getLatitude());
            buffer.append("&dlon=");
            buffer.append(geoPoint.getLongitude());
            if (data.getTarget() != null && !data.getTarget().isEmpty()) {
                buffer.append("&dname=");
                buffer.append(data.getTarget());
            }
        }

        if (data.getMode() != null) {
            buffer.append("&t=");
            // Gaode takes the mode's numeric id in the t parameter.
            buffer.append(data.getMode().getId());
        }

        // The ride type is optional and is sent as its Gaode-specific value.
        if (data.getRideType() != null) {
            buffer.append("&rideType=");
            buffer.append(data.getRideType().getGaoDeType());
        }

        Intent intent = new Intent();
        Uri uri = Uri.parse(buffer.toString());
        intent.setData(uri);
        getCurrentActivity().startActivity(intent);
    }

    /**
     * Applies the same GCJ02 conversion as the Gaode builder before writing origin and destination
     * as "lat,lon".
     */
    private void gotoGoogleRoutePlanning(RoutePlanOptions data) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("https://www.google.com/maps/dir/?api=1");

        if (data.getOriginLatitude() != null && data.getOriginLongitude() != null) {
            GeoPoint geoPoint = changeGaoDeLatLng(data.getOriginLatitude(), data.getOriginLongitude(), data.getCoordType());
            buffer.append("&origin=");
            buffer.append(geoPoint.getLatitude());
            buffer.append(",");
            buffer.append(geoPoint.getLongitude());
        }
        if (data.getTargetLatitude() != null && data.getTargetLongitude() != null) {
            GeoPoint geoPoint = changeGaoDeLatLng(data.getTargetLatitude(), data.getTargetLongitude(), data.getCoordType());
            buffer.append("&destination=");
            buffer.append(geoPoint.getLatitude());
            buffer.append(",");
            buffer.append(geoPoint.getLongitude());
        }
        if (data.getMode() != null) {
            buffer.append("&travelmode=");
            // Appends the mode object itself, so the text comes from its string form.
            buffer.append(data.getMode());
        }
        Uri uri = Uri.parse(buffer.toString());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Pinning the package means only Google Maps can take the intent. If it is absent,
        // startActivity throws, and gotoRoutePlanning turns that into a rejection.
        intent.setPackage(GOOGLE_MAP_PACKAGE_NAME);
        getCurrentActivity().startActivity(intent);
    }

    /**
     * Resolves with a possibly empty array of MapProvider ids and rejects only if something
     * throws.
     */
    @ReactMethod
    public void getInstalledMapApps(Promise promise) {
        try {
            WritableArray data = Arguments.createArray();
            // The Baidu and Amap map types check for Baidu and Gaode, the Google type for Google. Any
            // other type resolves with an empty array. When both are installed, the Baidu id is pushed
            // before the Gaode id.
            if (MapConfig.getInstance(getReactApplicationContext()).getMapType() == MapConfig.MAP_TYPE_BAIDU
                    || MapConfig.getInstance(getReactApplicationContext()).getMapType() == MapConfig.MAP_TYPE_AMAP) {
                boolean isBaiDuInstalled = AppUtils.isPackageInstalled(getCurrentActivity(), BAIDU_MAP_PACKAGE_NAME);
                boolean isGaoDeInstalled = AppUtils.isPackageInstalled(getCurrentActivity(), GAODE_MAP_PACKAGE_NAME);
                if (isBaiDuInstalled) {
                    data.pushInt(MapProvider.BAIDU.getId());
                }
                if (isGaoDeInstalled) {
                    data.pushInt(MapProvider.GAODE.getId());
                }
            } else if (MapConfig.getInstance(getReactApplicationContext()).getMapType() == MapConfig.MAP_TYPE_GOOGLE) {
                boolean isGoogleInstalled = AppUtils.isPackageInstalled(getCurrentActivity(), GOOGLE_MAP_PACKAGE_NAME);
                if (isGoogleInstalled) {
                    data.pushInt(MapProvider.GOOGLE.getId());
                }
            }
            promise.resolve(data);
        } catch (Exception e) {
            promise.reject(e);
        }
    }

    /**
     * Entry point from JS. It validates the options, sets the provider-specific user tag, then
     * launches the matching map app.
     */
    @ReactMethod
    public void gotoRoutePlanning(ReadableMap params, Promise promise) {
        try {
            // Parsing happens inside the try, so malformed params reject the promise instead of
            // escaping.
            RoutePlanOptions options = new RoutePlanOptions(params);

            if (checkRoutePlanningData(options, promise)) {
                if (options.getProvider() == MapProvider.BAIDU) {
                    // Baidu's src tag is "andr." plus the package name, for example
                    // "andr.com.example.app".
                    options.setUserTag("andr." + getCurrentActivity().getPackageName());
                    gotoBaiDuRoutePlanning(options);
                } else if (options.getProvider() == MapProvider.GAODE) {
                    String appName = "";
                    try {
                        // A labelRes of 0 means there is no label resource, so the lookup below is
                        // tried instead.
                        int stringId = getCurrentActivity().getApplicationInfo().labelRes;
                        appName = stringId == 0 ? "" : getCurrentActivity().getString(stringId);
                        if (appName.isEmpty()) {
                            ApplicationInfo info = getCurrentActivity().getPackageManager().getApplicationInfo(getCurrentActivity().getPackageName(),
                                    PackageManager.GET_META_DATA);
                            // Falls back to the ApplicationInfo name field when the label is
                            // empty.
                            appName = info.name;
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        // A failed lookup is only logged, and the route still opens with whatever
                        // appName holds, possibly "".
                        e.printStackTrace();
                    }
                    options.setUserTag(appName);
                    gotoGaoDeRoutePlanning(options);
                } else if (options.getProvider() == MapProvider.GOOGLE) {
                    gotoGoogleRoutePlanning(options);
                }
                // Resolves once startActivity returns, and also when the provider matches none of
                // the three branches, in which case nothing is launched.
                promise.resolve("success");
            }
        } catch (Exception e) {
            // Catches failures from parsing or launching, including a missing target app.
            promise.reject(e);
        }
    }

    @NonNull
    @Override
    public String getName() {
        // JS code reaches this module by the name returned here.
        return MODULE_NAME;
    }
}
