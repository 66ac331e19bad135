/*
 * Wraps an AMap MapView behind MapProvider. init builds the view and wires the location,
 * suggestion-search, map-click, POI-click and reverse-geocode events into the listener fields.
 * Callers can fill those fields through the set methods at any time, because each handler reads
 * its field only when an event arrives. A location fix stops location, is reported, and then goes
 * through updateLocation, which draws one marker and asks LocationProxy for a reverse geocode
 * whose result comes back through the reverse listener. init must run first, since every other map
 * method uses the mapView and aMap it creates.
 */
package map;

import geosearch.GeoSearchManager;

import android.content.Context;
import android.view.View;

import app.location.LocationProxy;
import app.map.util.MarkerBitmapHelper;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Poi;
import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.oem.config.utils.QuecDarkModeUtil;
import com.galrenex.sdk.map.quecmodel.LatLngModel;
import com.galrenex.sdk.map.quecmodel.QuecLocationDataModel;
import LocationListeners.BaiduLocationListener;
import LocationListeners.BaiduMapClickListener;
import LocationListeners.BaiduSuggestionListener;
import LocationModels.GeocodeResult;
import LocationModels.LocationData;
import LocationModels.PlaceInfo;
import LocationModels.PoiResult;
import location.callback.OnMapPoiClickListener;
import location.callback.LocationListener;
import location.callback.OnMapClickListener;
import location.callback.PoiDetailCallback;
import location.callback.GeoResultListener;

public class AmapProvider implements MapProvider {
    private AMap aMap;
    private MapView mapView;
    /**
     * Built once in init and shared by updateLocation and showMarker, so every marker they add
     * uses the same bitmap.
     */
    private BitmapDescriptor markerIcon;
    /**
     * Each callback field below may be null; the handlers in init check it and drop the event when
     * it is.
     */
    private BaiduSuggestionListener suggestionListener;
    private OnMapClickListener mapClickListener;
    private LocationListener locationListener;
    private GeoResultListener geoResultListener;
    private OnMapPoiClickListener poiClickListener;


    @Override
    public void init(Context context) {
        mapView = new MapView(context);
        // No saved state is passed, so the view starts fresh each time init runs; onResume and
        // onDestroy forward the later lifecycle steps.
        mapView.onCreate(null);
        aMap = mapView.getMap();
        //黑夜模式
        if (QuecDarkModeUtil.INSTANCE.isDarkMode(QuecBaseApp.getInstance())) {
            // Night style is chosen once here from the app's dark-mode flag, and nothing in this
            // class changes the map type afterwards.
            aMap.setMapType(AMap.MAP_TYPE_NIGHT);
        }
        // 默认 Marker 图标
        markerIcon = BitmapDescriptorFactory.fromBitmap(MarkerBitmapHelper.createDefaultMarker());

        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setRotateGesturesEnabled(false);
        //默认的缩放级别
        CameraUpdate zoomTo = CameraUpdateFactory.zoomTo(16);
        // moveCamera applies zoom 16 at once; the later newLatLng updates only recentre, so they
        // keep whatever zoom is current.
        aMap.moveCamera(zoomTo);

        // 监听定位结果
        LocationProxy.getInstance().setLocationListener(new BaiduLocationListener() {
            @Override
            public void onLocation(LocationData locationData) {
                // With no location listener set, or with a null fix, the fix is dropped entirely:
                // location is not stopped and the map is not updated.
                if (locationListener == null || locationData == null) return;
                    //停止定位
                    LocationProxy.getInstance().stopLocation();
                    // 1. 回调定位结果
                    System.out.println("locationData--:"+locationData);
                    QuecLocationDataModel model = new QuecLocationDataModel(
                            locationData.getLatitude(), locationData.getLongitude());
                    locationListener.onLocation(model);
                    // 2. 构造 LatLng 模型并刷新地图
                    LatLngModel latLngModel = new LatLngModel(
                            locationData.getLatitude(),
                            locationData.getLongitude()
                    );
                    // Drawing the marker here also starts a reverse geocode, whose address arrives
                    // later through the reverse listener below.
                    updateLocation(latLngModel);
            }
        });

        // 搜索建议监听
        GeoSearchManager.getInstance().setListener(new BaiduSuggestionListener() {
            @Override
            public void onSuccess(PoiResult poiResult) {
                // Results and failures are forwarded only while a suggestion listener is set;
                // otherwise they are dropped.
                if (suggestionListener != null) {
                    suggestionListener.onSuccess(poiResult);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if (suggestionListener != null) {
                    suggestionListener.onFailure(code, msg);
                }
            }
        });

        // 地图点击监听
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                if (mapClickListener != null) {
                    // AMap gives its own GCJ-02 coordinates
                    LatLngModel model = new LatLngModel(latLng.latitude, latLng.longitude, LatLngModel.COORDINATE_GCJ02);
                    mapClickListener.onMapClick(model);
                }

            }
        });

        // POI 点击监听
        aMap.setOnPOIClickListener(new AMap.OnPOIClickListener() {
            @Override
            public void onPOIClick(Poi poi) {
                String poiName = null;
                LatLng poiPos = null;
                String poiUid = null;

                // A null POI reports nothing. A missing coordinate is sent as 0.0, 0.0 (GCJ-02,
                // the AMap system).
                if (poi != null) {
                    poiName = poi.getName();
                    poiPos = poi.getCoordinate();
                    poiUid = poi.getPoiId();

                    if (poiClickListener != null) {
                        poiClickListener.onPoiClick(new LatLngModel(
                                poiPos != null ? poiPos.latitude : 0.0,
                                poiPos != null ? poiPos.longitude : 0.0,
                                LatLngModel.COORDINATE_GCJ02), poiName);
                    }
                }

            }
        });

        // 反地理编码结果监听
        LocationProxy.getInstance().setAmapReverseListener(new BaiduMapClickListener() {
            @Override
            public void onResult(GeocodeResult result) {
                if (geoResultListener != null) {
                    geoResultListener.onGeoResult(new LatLngModel(result.getLatitude(), result.getLongitude()), result.getAddress());
                }
            }
        });
    }

    @Override
    public void startLocation() {
        LocationProxy.getInstance().startLocation();
    }

    public void stopLocation() {
        LocationProxy.getInstance().stopLocation();
    }
    @Override
    public void onDestroy() {
        // The map view is destroyed before location is stopped; nothing here recreates the view,
        // so the provider needs a new init to be used again.
        mapView.onDestroy();
        stopLocation();
    }

    @Override
    public void onResume() {
        mapView.onResume();
    }

    @Override
    public View getMapView() {
        return mapView;
    }

    /**
     * Clears all map content, places the shared marker at the model's GCJ-02 position and
     * recentres over 600 ms. It then asks LocationProxy to reverse geocode the model's plain
     * latitude and longitude rather than the GCJ-02 getters, and the address comes back through
     * geoResultListener.
     */
    public void updateLocation(LatLngModel model) {
        LatLng latLng = new LatLng(model.getLatitudeGcj02(), model.getLongitudeGcj02());
        MarkerOptions options = new MarkerOptions().position(latLng)
                .icon(markerIcon);
        // clear removes every marker and overlay, so after this call the map holds just this
        // marker.
        aMap.clear();
        aMap.addMarker(options);
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(latLng);
        // With a null callback, nothing runs when the 600 ms animation ends or is cancelled.
        aMap.animateCamera(cameraUpdate, 600,null);
        LocationProxy.getInstance().reverseGeocode(model.getLatitude(), model.getLongitude());


    }

    /**
     * Draws the same way as updateLocation but starts no reverse geocode, so geoResultListener is
     * not called.
     */
    @Override
    public void showMarker(LatLngModel model) {
        LatLng latLng = new LatLng(model.getLatitudeGcj02(), model.getLongitudeGcj02());
        MarkerOptions options = new MarkerOptions().position(latLng)
                .icon(markerIcon);
        aMap.clear();
        aMap.addMarker(options);
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(latLng);
        aMap.animateCamera(cameraUpdate, 600,null);
    }

    @Override
    public void requestSearch(PlaceInfo place, PoiDetailCallback poiDetailCallback) {
        GeoSearchManager.getInstance().fetchPlaceDetail(place, poiDetailCallback);
    }

    @Override
    public void searchSuggestion(String city, String address) {
        // Results reach the suggestion handler registered in init, which passes them to
        // suggestionListener; with none set they are dropped.
        GeoSearchManager.getInstance().search(city, address);
    }

    // 监听器设置方法
    @Override
    public void setOnMapClickListener(OnMapClickListener onMapClickListener) {
        // Each setter only stores the reference: null turns the matching event off, and a later
        // call replaces the earlier listener.
        this.mapClickListener = onMapClickListener;
    }

    @Override
    public void setOnMapPoiClickListener(OnMapPoiClickListener onPoiClickListener) {
        this.poiClickListener = onPoiClickListener;
    }

    @Override
    public void setQuecGeoResultListener(GeoResultListener geoResultListener) {
        this.geoResultListener = geoResultListener;
    }

    @Override
    public void setQuecLocationListener(LocationListener locationListener) {
        this.locationListener = locationListener;
    }

    @Override
    public void setQuecSuggestionSearchListener(BaiduSuggestionListener resultCallback) {
        this.suggestionListener = resultCallback;
    }



}
