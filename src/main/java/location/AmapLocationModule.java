/*
 * Wraps an AMap location client and an AMap geocoder for a React Native bridge. The constructor
 * builds the option, then the client that takes it, then the geocoder with its listener.
 * startLocation, stopLocation and updateOptions drive the client, and its fixes are pushed to
 * JavaScript as location events. reverseGeocode and geocode store the caller's promise in
 * pendingPromise and start an asynchronous search whose listener settles that same promise. Only
 * one search may be outstanding at a time, because a later call replaces the stored promise.
 */
package location;

import app.geo.CoordinatePoint;
import geotrack.AppUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.module.MapConfig;

import java.util.List;

public class AmapLocationModule {
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    private GeocodeSearch geocodeSearch;
    /**
     * Promise of the latest geocode or reverse-geocode request; both search callbacks resolve or
     * reject whichever promise was stored last.
     */
    private Promise pendingPromise;
    /**
     * GCJ-02 point of the latest reverse-geocode request, read back by the callback so the result
     * reports the converted coordinates rather than the caller's input.
     */
    private LatLonPoint searchPoint;
    public AmapLocationModule(ReactApplicationContext reactContext) {
        // Order matters: the option must exist before the client is built, since
        // initLocationClient only applies it when it is non-null.
        initLocationOption();
        initLocationClient(reactContext);
        initGeocodeSearch(reactContext);
    }

    private void initGeocodeSearch(ReactApplicationContext reactContext) {
        try {
            // A geocoder construction failure is rethrown unchecked, so the module cannot be
            // created without a working geocoder.
            geocodeSearch = new GeocodeSearch(reactContext.getApplicationContext());
        } catch (AMapException e) {
            throw new RuntimeException(e);
        }
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int errorCode) {
                // Only a success code produces a result; other codes reject the promise.
                if (errorCode != AMapException.CODE_AMAP_SUCCESS) {
                    pendingPromise.reject(String.valueOf(errorCode), "Reverse geocode search failed");
                } else {
                    // Fields fill the same result keys that the Baidu and native modules produce;
                    // street is taken from the neighborhood value here.
                    RegeocodeAddress address = regeocodeResult.getRegeocodeAddress();
                    WritableMap map = Arguments.createMap();
                    map.putDouble("latitude", searchPoint.getLatitude());
                    map.putDouble("longitude", searchPoint.getLongitude());
                    map.putString("address", address.getFormatAddress());
                    map.putString("adCode", address.getAdCode());
                    map.putString("city", address.getCity());
                    map.putString("country", address.getCountry());
                    map.putString("province", address.getProvince());
                    map.putString("district", address.getDistrict());
                    map.putString("street", address.getNeighborhood());
                    map.putString("countryCode", address.getCountryCode());
                    pendingPromise.resolve(map);
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int errorCode) {
                // A failure code, a null result or an empty list rejects the promise.
                if (errorCode != AMapException.CODE_AMAP_SUCCESS) {
                    pendingPromise.reject(String.valueOf(errorCode), "Geocode search failed");
                    return;
                }
                if (geocodeResult == null) {
                    pendingPromise.reject(String.valueOf(errorCode), "No geocode result");
                    return;
                }
                List<GeocodeAddress> geocodeAddressList = geocodeResult.getGeocodeAddressList();
                if (geocodeAddressList == null || geocodeAddressList.size() <= 0) {
                    pendingPromise.reject(String.valueOf(errorCode), "No geocode result");
                    return;
                }
                // Only the first match is used; for example, a query that returns three candidates
                // reports just the first one.
                GeocodeAddress address = geocodeAddressList.get(0);
                LatLng latLng = new LatLng(address.getLatLonPoint().getLatitude(), address.getLatLonPoint().getLongitude());
                WritableMap map = Arguments.createMap();
                map.putDouble("latitude", latLng.latitude);
                map.putDouble("longitude", latLng.longitude);
                map.putString("address", address.getFormatAddress());
                map.putString("adCode", address.getAdcode());
                map.putString("street", address.getBuilding());
                // The country is always this fixed literal rather than a value read from the
                // result.
                map.putString("country", "中国");
                map.putString("province", address.getProvince());
                map.putString("district", address.getNeighborhood());
                map.putString("city", address.getCity());
                // A geocode address has no country code (the country is fixed above).
                map.putNull("countryCode");
                pendingPromise.resolve(map);
            }
        });
    }


    /**
     * Sets high-accuracy mode, an 8000 ms interval and address lookup; updateOptions later
     * reapplies the same settings with only the interval varying.
     */
    private void initLocationOption() {
        try {
            locationOption = new AMapLocationClientOption();
            // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置定位间隔，单位毫秒
            locationOption.setInterval(8000);
            // 设置是否返回地址信息
            locationOption.setNeedAddress(true);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private void initLocationClient(ReactApplicationContext reactContext) {
        try {
            locationClient = new AMapLocationClient(reactContext.getApplicationContext());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        if (locationOption != null) {
            locationClient.setLocationOption(locationOption);
        }

        //声明定位回调监听器
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Runs for each fix the client delivers; the error code is copied unchanged, so
                // failed fixes are still sent and the receiver must check it.
                MapLocation mapLocation = new MapLocation();
                mapLocation.setLatitude(aMapLocation.getLatitude());
                mapLocation.setLongitude(aMapLocation.getLongitude());
                mapLocation.setErrorCode(aMapLocation.getErrorCode());
                mapLocation.setProvince(aMapLocation.getProvince());
                mapLocation.setCity(aMapLocation.getCity());
                mapLocation.setDistrict(aMapLocation.getDistrict());
                mapLocation.setAddress(aMapLocation.getAddress());

                AppUtils.sendEvent(reactContext, MapConstant.EVENT_ON_LOCATION, mapLocation.toWritableMap());
            }
        });
    }

    public void reverseGeocode(double latitude, double longitude, Promise promise) {
        pendingPromise = promise;
        // 如果当前是 bd09 坐标系，独立坐标转换
        CoordinatePoint point = new CoordinatePoint(latitude, longitude, MapConfig.getCoordinateType());
        // CoordinatePoint converts from the configured coordinate type to GCJ-02 before the
        // search, so for a bd09 input the latitude and longitude stored here differ from the
        // arguments.
        searchPoint = new LatLonPoint(point.getLatitudeGcj02(), point.getLongitudeGcj02());
        // Searches within 200 metres of the point and declares it as AMap coordinates.
        RegeocodeQuery query = new RegeocodeQuery(searchPoint, 200, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }

    public void updateOptions(ReadableMap options) {
        AMapLocationClientOption locationOption = this.locationOption;
        // A running client is stopped and not restarted here, so callers must call startLocation
        // for the new interval to take effect.
        if (locationClient.isStarted()) {
            locationClient.stopLocation();
        }
        // A missing scanSpan falls back to 8000 ms; for example, {scanSpan: 3000} sets a 3-second
        // interval.
        int scanSpan = options.hasKey("scanSpan") ? options.getInt("scanSpan") : 8000;
        // The local variable refers to the field, so these setters change the shared option
        // object, which is then reapplied to the client.
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setInterval(scanSpan);
        locationOption.setNeedAddress(true);
        locationClient.setLocationOption(locationOption);
    }

    public void geocode(String address, String city, Promise promise) {
        pendingPromise = promise;
        GeocodeQuery query = new GeocodeQuery(address, city);// 第一个参数表示地址，第二个参数表示查询城市
        geocodeSearch.getFromLocationNameAsyn(query);// 设置异步查询地址的请求
    }

    public void stopLocation() {
        // Assumes the client was built; onDestroy adds the null check before calling this.
        locationClient.stopLocation();
    }

    public void onDestroy() {
        if (locationClient != null) {
            stopLocation();
            // Stops the client first, then releases it; the module is not meant to be used after
            // this.
            locationClient.onDestroy();
        }
    }

    public void startLocation() {
        // Stopping a running client first lets the restart pick up options changed by
        // updateOptions.
        if (locationClient.isStarted()) {
            locationClient.stopLocation();
        }

        //启动定位
        locationClient.startLocation();
    }
}
