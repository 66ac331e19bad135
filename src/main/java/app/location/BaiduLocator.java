/*
 * Wraps the Baidu location and geocoding SDKs: a location client that reports periodic fixes, and
 * a GeoCoder that answers reverse geocode requests. The constructor creates the GeoCoder, then the
 * options, then the client, then the geocoder listener. Both SDK callbacks forward results to
 * listeners held in fields. Positioning runs between startLocation and stopLocation, and each
 * reverseGeocode call swaps in its own listener before it sends its query.
 */
package app.location;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.galrenex.sdk.map.quecmodel.LatLngModel;

import LocationModels.GeocodeResult;
import LocationModels.LocationData;

public class BaiduLocator {
    private LocationClient locationClient;
    private LocationClientOption clientOption;
    /**
     * Every reverseGeocode call replaces this listener, so replies go to whichever listener was
     * set last.
     */
    private LocationListeners.BaiduMapClickListener reverseListener = null;
    private LocationListeners.BaiduLocationListener locationListener = null;
    private GeoCoder geoCoder;

    private Context context;
    public BaiduLocator(Context context) {
        this.context = context;
        // The GeoCoder is created first because initGeoCoder registers its result listener on this
        // instance.
        geoCoder = GeoCoder.newInstance();
        initOptions();
        initLocationClient(context);
        initGeoCoder();
    }

    private void initOptions() {
        clientOption = new LocationClientOption();
        clientOption.setCoorType("BD09LL");
        // A scan span of 8000 ms asks for a fix about every 8 seconds while the client is started.
        clientOption.setScanSpan(8000);
        clientOption.setIsNeedAddress(true);
        clientOption.setOpenGps(true);
        // Allows simulated GPS positions in the results.
        clientOption.setEnableSimulateGps(true);
        clientOption.setIsNeedLocationDescribe(true);
    }

    private void initLocationClient(Context context) {
        locationClient = new LocationClient(context);
        // The options are applied only if initOptions ran first, which the constructor ensures.
        if (clientOption != null) {
            locationClient.setLocOption(clientOption);
        }

        BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // The fix comes in BD09LL (the option above); the listener gets it in WGS84
                LocationListeners.BaiduLocationListener listener = BaiduLocator.this.locationListener;
                // The field was read once into a local just above, so a setLocationListener call
                // on another thread cannot swap it between the null check and the call.
                if (listener != null && bdLocation != null) {
                    LatLngModel fix = new LatLngModel(bdLocation.getLatitude(), bdLocation.getLongitude(), LatLngModel.COORDINATE_BD09);
                    LocationData data = new LocationData();
                    data.setLatitude(fix.getLatitude());
                    data.setLongitude(fix.getLongitude());
                    listener.onLocation(data);
                }
            }
        };

        locationClient.registerLocationListener(locationListener);
    }

    private void initGeoCoder() {
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // An address found goes to the listener, its point in WGS84; a failed lookup is
                // not passed on
                if (reverseListener != null && reverseGeoCodeResult != null
                        && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR && reverseGeoCodeResult.getLocation() != null) {
                    // Unlike the AMap wrapper, the reported point is the one the search returned,
                    // not the caller's input.
                    LatLngModel point = new LatLngModel(reverseGeoCodeResult.getLocation().latitude,
                            reverseGeoCodeResult.getLocation().longitude, LatLngModel.COORDINATE_BD09);
                    GeocodeResult result = new GeocodeResult();
                    result.setLatitude(point.getLatitude());
                    result.setLongitude(point.getLongitude());
                    result.setAddress(reverseGeoCodeResult.getAddress());
                    result.setCity(reverseGeoCodeResult.getAddressDetail().city);
                    reverseListener.onResult(result);
                }
            }
        });
    }
    public void setLocationListener(LocationListeners.BaiduLocationListener locationListener) {
        this.locationListener = locationListener;
    }
    public void startLocation() {
        // A running client is stopped first, so a second start call restarts it.
        if (locationClient.isStarted()) {
            locationClient.stop();
        }
        locationClient.start();
    }

    public void reverseGeocode(double latitude, double longitude, LocationListeners.BaiduMapClickListener listener) {
        this.reverseListener = listener;
        LatLngModel latLngModel = new LatLngModel(latitude,longitude);
        // The input is converted through the model's BD09 accessors, the same system in which the
        // result's location is read back.
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                .location(new LatLng(latLngModel.getLatitudeBd09(),latLngModel.getLongitudeBd09())));
    }

    public void stopLocation() {
        // Only positioning stops; the GeoCoder and the listeners stay in place for later calls.
        locationClient.stop();
    }
}
