/*
 * Wraps the AMap SDK for periodic device positioning and for reverse geocoding of a given point.
 * The constructor builds the options, then the location client, then the geocode search. Each SDK
 * callback forwards its result to whichever listener a field holds when the callback fires.
 * Positioning runs between startLocation and stopLocation, and reverseGeocode stores its listener
 * and point before it sends an asynchronous query.
 */
package app.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.galrenex.sdk.map.quecmodel.LatLngModel;

public class AmapLocator {
    /**
     * Each reverseGeocode call replaces this listener, so the latest caller receives every search
     * reply that arrives afterwards.
     */
    private LocationListeners.BaiduMapClickListener reverseListener = null;
    private LocationListeners.BaiduLocationListener locationListener = null;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption clientOption;
    private GeocodeSearch geocodeSearch;
    private LatLngModel latLngModel;

    private Context context;
    public AmapLocator(Context context) {
        this.context = context;
        // initOptions must run before initLocationClient, because initLocationClient applies
        // clientOption only when it is non-null.
        initOptions();
        initLocationClient(context);
        initGeocodeSearch(context);
    }

    private void initOptions() {
        try {
            clientOption = new AMapLocationClientOption();
            clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // An interval of 8*1000 ms asks for a fix about every 8 seconds while the client is
            // started.
            clientOption.setInterval(8*1000);
            clientOption.setNeedAddress(true);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    private void initLocationClient(Context context) {
        try {
            locationClient = new AMapLocationClient(context);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        if (clientOption != null) {
            locationClient.setLocationOption(clientOption);
        }

        AMapLocationListener locationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // A fix (GCJ-02, the AMap system) goes to the listener in WGS84; a failed one does not
                LocationListeners.BaiduLocationListener listener = AmapLocator.this.locationListener;
                // The field was read once into a local just above, so a setLocationListener call
                // on another thread cannot swap it between this null check and the call.
                if (listener != null && aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                    LatLngModel fix = new LatLngModel(aMapLocation.getLatitude(), aMapLocation.getLongitude(), LatLngModel.COORDINATE_GCJ02);
                    LocationModels.LocationData data = new LocationModels.LocationData();
                    data.setLatitude(fix.getLatitude());
                    data.setLongitude(fix.getLongitude());
                    listener.onLocation(data);
                }
            }
        };
        locationClient.setLocationListener(locationListener);
    }

    private void initGeocodeSearch(Context context) {
        try {
            geocodeSearch = new GeocodeSearch(context);
        } catch (AMapException e) {
            throw new RuntimeException(e);
        }
        GeocodeSearch.OnGeocodeSearchListener searchListener = new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                // The address of the latest request's point goes to the listener; a failed search
                // (code other than 1000) is not passed on
                if (reverseListener != null && i == AMapException.CODE_AMAP_SUCCESS && regeocodeResult != null
                        && regeocodeResult.getRegeocodeAddress() != null && latLngModel != null) {
                    // Latitude and longitude come from the stored request model, not from the
                    // search result, so they reflect the caller's input point.
                    LocationModels.GeocodeResult result = new LocationModels.GeocodeResult();
                    result.setLatitude(latLngModel.getLatitude());
                    result.setLongitude(latLngModel.getLongitude());
                    result.setAddress(regeocodeResult.getRegeocodeAddress().getFormatAddress());
                    result.setCity(regeocodeResult.getRegeocodeAddress().getCity());
                    reverseListener.onResult(result);
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        };
        geocodeSearch.setOnGeocodeSearchListener(searchListener);
    }

    public void setLocationListener(LocationListeners.BaiduLocationListener locationListener) {
        this.locationListener = locationListener;
    }

    public void startLocation() {
        // Stopping a running client first turns a repeated start into a restart rather than a
        // second start.
        if (locationClient.isStarted()) {
            locationClient.stopLocation();
        }
        locationClient.startLocation();
    }

    public void reverseGeocode(double latitude, double longitude, LocationListeners.BaiduMapClickListener listener) {
        reverseListener = listener;
        LatLngModel model = new LatLngModel(latitude,longitude);
        // The query point uses the model's GCJ-02 accessors, matching the GeocodeSearch.AMAP
        // coordinate type given to the query.
        LatLonPoint latLonPoint = new LatLonPoint(model.getLatitudeGcj02(),model.getLongitudeGcj02());
        // This is set before the query is sent so the callback can read it. A second call made
        // before the first reply arrives replaces it, and that earlier reply is then reported with
        // the newer point.
        latLngModel = model;
        // 200 is the search radius in metres around the point.
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint,200,GeocodeSearch.AMAP);
        // This returns at once; the result arrives later through onRegeocodeSearched.
        geocodeSearch.getFromLocationAsyn(regeocodeQuery);
    }

    public void stopLocation() {
        locationClient.stopLocation();
    }
}
