/*
 * Wraps a Baidu location client and a Baidu geocoder for a React Native bridge. The constructor
 * creates the geocoder and builds the default option. It then hands that option to the client
 * along with a listener that forwards each fix to JavaScript as a location event, and finally
 * attaches the geocoder listener. reverseGeocode and geocode store the caller's promise in
 * pendingPromise before issuing an asynchronous query, and the reverse-geocode callback settles
 * that stored promise. updateOptions rebuilds the option from a JavaScript map while the client is
 * stopped.
 */
package location;

import geotrack.AppUtils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;

public class BaiduLocationModule {
    private ReactApplicationContext reactContext;
    private GeoCoder geoCoder;
    private LocationClient locationClient;
    /**
     * Shared by both query methods; the callback settles whichever promise was stored last, so one
     * query at a time is expected.
     */
    private Promise pendingPromise;
    private LocationClientOption locationOption;
    public BaiduLocationModule(ReactApplicationContext reactContext) {
        geoCoder = GeoCoder.newInstance();
        this.reactContext = reactContext;

        initLocationOption();
        initLocationClient(reactContext);
        initGeoCoderListener();
    }
    private void initGeoCoderListener() {
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // Any missing piece (a null result, a non-success error, no location or no address
                // detail) rejects with one fixed code, so callers cannot tell which check failed.
                if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR
                        || reverseGeoCodeResult.getLocation() == null || reverseGeoCodeResult.getAddressDetail() == null) {
                    pendingPromise.reject("REVERSE_GEOCODE_ERROR", "Reverse geocode failed");
                    return;
                }
                WritableMap result = Arguments.createMap();
                result.putDouble("latitude", reverseGeoCodeResult.getLocation().latitude);
                result.putDouble("longitude", reverseGeoCodeResult.getLocation().longitude);
                result.putString("address", reverseGeoCodeResult.getAddress());
                // Adcode and country code arrive as integers and are turned into strings to match
                // the result shape of the other modules.
                result.putString("adCode", String.valueOf(reverseGeoCodeResult.getAdcode()));
                result.putString("city", reverseGeoCodeResult.getAddressDetail().city);
                result.putString("country", reverseGeoCodeResult.getAddressDetail().countryName);
                result.putString("province", reverseGeoCodeResult.getAddressDetail().province);
                result.putString("district", reverseGeoCodeResult.getAddressDetail().district);
                result.putString("street", reverseGeoCodeResult.getAddressDetail().street);
                result.putString("countryCode", String.valueOf(reverseGeoCodeResult.getAddressDetail().countryCode));
                pendingPromise.resolve(result);
            }
        });
    }


    /**
     * Defaults are BD09LL coordinates, an 8000 ms scan span and GPS on, with both the address and
     * a location description requested.
     */
    private void initLocationOption() {
        locationOption = new LocationClientOption();
        locationOption.setCoorType("BD09LL");
        locationOption.setScanSpan(8000);
        // 设置可接受的地址信息
        locationOption.setIsNeedAddress(true);
        locationOption.setOpenGps(true); // 打开gps
        locationOption.setEnableSimulateGps(true);// Android系统强制安全校验中的模拟定位是否开启，通过该开关可进行关闭或开启。
        locationOption.setIsNeedLocationDescribe(true);

    }

    private void initLocationClient(ReactApplicationContext reactContext) {
        locationClient = new LocationClient(reactContext);
        if (locationOption != null) {
            locationClient.setLocOption(locationOption);
        }
    // Each fix is forwarded whatever its outcome; the location type is sent as the error code, so
    // the receiver has to interpret it.
    locationClient.registerLocationListener(new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            MapLocation mapLocation = new MapLocation();
            mapLocation.setLatitude(bdLocation.getLatitude());
            mapLocation.setLongitude(bdLocation.getLongitude());
            mapLocation.setErrorCode(bdLocation.getLocType());
            mapLocation.setProvince(bdLocation.getProvince());
            mapLocation.setCity(bdLocation.getCity());
            mapLocation.setDistrict(bdLocation.getDistrict());
            mapLocation.setAddress(bdLocation.getAddrStr());
            AppUtils.sendEvent(reactContext, MapConstant.EVENT_ON_LOCATION, mapLocation.toWritableMap());

        }
    });
    }

    /**
     * 根据坐标获取地址
     */
    public void reverseGeocode(double latitude, double longitude, Promise promise) {
        pendingPromise = promise;
        // Coordinates are passed to the geocoder without any conversion, unlike the AMap module.
        ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption().location(new LatLng(latitude, longitude));
        geoCoder.reverseGeoCode(reverseGeoCodeOption);
    }

    public void updateOptions(ReadableMap options) {
        LocationClientOption locationOption = this.locationOption;
        // A running client is stopped and not restarted; startLocation must be called afterwards
        // for the new options to apply.
        if (locationClient.isStarted()) {
            locationClient.stop();
        }

        String bdCoorType = "bd09ll";
        // bd09ll 百度经纬度坐标系
        // bd09 百度墨卡托坐标系
        // gcj02 国测局加密坐标系
        if (options.hasKey("coorType")) {
            int coorType = options.getInt("coorType");
            switch (coorType) {
                case 1:
                    bdCoorType = "bd09ll";
                    break;
                case 2:
                    bdCoorType = "bd09";
                    break;
                case 3:
                    bdCoorType = "gcj02";
                    break;
            }
        }

        int scanSpan = options.hasKey("scanSpan") ? options.getInt("scanSpan") : 8000;
        // openGps defaults to true and is false only when the key is present and set to false.
        boolean openGps = !options.hasKey("openGps") || options.getBoolean("openGps");
        locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        locationOption.setCoorType(bdCoorType);
        locationOption.setScanSpan(scanSpan);
        locationOption.setOpenGps(openGps);
        locationOption.setIsNeedAddress(true);
        locationOption.setIsNeedLocationDescribe(true);
        locationOption.setEnableSimulateGps(true);

        //可选，设置是否需要设备方向结果
        if (options.hasKey("needDeviceDirect")) {
            boolean needDeviceDirect = options.getBoolean("needDeviceDirect");
            locationOption.setNeedDeviceDirect(needDeviceDirect);
        }

        // The same option object, changed in place, is reapplied to the client.
        locationClient.setLocOption(locationOption);
    }

    /**
     * 根据地址获取坐标
     */
    public void geocode(String address, String city, Promise promise) {
        pendingPromise = promise;
        GeoCodeOption geoCodeOption = new GeoCodeOption().address(address).city(city);
        geoCoder.geocode(geoCodeOption);
    }

    public void stopLocation() {
        locationClient.stop();
    }

    public void onDestroy() {
        // Guarded by a null check, unlike stopLocation, which assumes the client exists.
        if (locationClient != null) {
            stopLocation();
        }
    }

    public void startLocation() {
            // Restarting a running client lets it pick up options changed by updateOptions.
            if (locationClient.isStarted()) {
                locationClient.stop();
            }
            locationClient.start();
    }
}
