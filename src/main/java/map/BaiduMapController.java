/*
 * Baidu Maps implementation of MapProvider that builds the map view and forwards location,
 * suggestion-search, map-click and reverse-geocode events from the shared LocationProxy,
 * GeoSearchManager and BaiduMap to listeners held in fields. init must run before the other
 * methods, since it creates the view, map and marker icon that they use. The callbacks read the
 * listener fields when events arrive, so setters may be called before or after init, and a null
 * listener silences that event. A location fix or a map click moves a single marker and the
 * camera, then requests reverse geocoding, whose result reaches the geo-result listener.
 */
package map;

import geosearch.GeoSearchManager;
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
import app.location.LocationProxy;
import app.map.util.MarkerBitmapHelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.galrenex.sdk.map.quecmodel.LatLngModel;
import com.galrenex.sdk.map.quecmodel.QuecLocationDataModel;

public class BaiduMapController implements MapProvider {
    private MapView mapView;
    private BitmapDescriptor markerIcon;
    private BaiduMap baiduMap;
    private OnMapClickListener mapClickListener;
    private GeoResultListener geoResultListener;
    private OnMapPoiClickListener poiClickListener;
    private LocationListener locationListener;
    private BaiduSuggestionListener suggestionListener;

    @Override
    public void searchSuggestion(String keyword, String city) {
        GeoSearchManager.getInstance().search(keyword, city);
    }

    @Override
    public void showMarker(LatLngModel latLngModel) {
        // Positions the marker from the BD-09 coordinates of the model; the camera target is the
        // same point.
        LatLng quecLatLng = new LatLng(latLngModel.getLatitudeBd09(), latLngModel.getLongitudeBd09());
        MarkerOptions markerOptions = new MarkerOptions().position(quecLatLng).icon(markerIcon);
        MapStatus.Builder builder = new MapStatus.Builder();
        // clear removes every overlay first, so the map shows only this one marker.
        baiduMap.clear();
        //显示覆盖物
        baiduMap.addOverlay(markerOptions);
        //将地图移动到覆盖物之上
        builder.target(quecLatLng);
        MapStatusUpdate mapstatusupdate = MapStatusUpdateFactory.newMapStatus(builder.build());
        // Animates the camera to the marker over 600 ms.
        baiduMap.animateMapStatus(mapstatusupdate, 600);
    }

    public void stopLocating() {
        LocationProxy.getInstance().stopLocation();
    }

    @Override
    public void requestSearch(PlaceInfo searchQuery, PoiDetailCallback poiDetailCallback) {
        GeoSearchManager.getInstance().fetchPlaceDetail(searchQuery, poiDetailCallback);
    }

    @Override
    public View getMapView() {
        return mapView;
    }

    @Override
    public void init(Context context) {
        mapView = new MapView(context);
        baiduMap = mapView.getMap();
        // The marker bitmap is made once here and reused by showMarker and
        // moveToLocationAndReport.
        Bitmap markerIconBitmap = MarkerBitmapHelper.createDefaultMarker();
        markerIcon = BitmapDescriptorFactory.fromBitmap(markerIconBitmap);
        //禁止地图旋转
        baiduMap.getUiSettings().setRotateGesturesEnabled(false);

        MapStatus.Builder builder = new MapStatus.Builder();
        // Initial zoom level 18, applied without animation.
        builder.zoom(18.0f);
        MapStatusUpdate mapstatusupdate = MapStatusUpdateFactory.newMapStatus(builder.build());
        baiduMap.setMapStatus(mapstatusupdate);

        LocationProxy.getInstance().setLocationListener(new BaiduLocationListener() {

            @Override
            public void onLocation(LocationData data) {
                // Acts only when a location listener is set and data is non-null. In that case,
                // locating stops after this first fix, so a later fix needs another startLocation.
                if (locationListener != null && data != null) {
                    // 定位完成之后就停止定位
                    LocationProxy.getInstance().stopLocation();
                    System.out.println("locationData--:" + data);
                    QuecLocationDataModel quecLocationDataModel = new QuecLocationDataModel(data.getLatitude(), data.getLongitude());
                    locationListener.onLocation(quecLocationDataModel);
                    LatLngModel quecLatLngModel = new LatLngModel(data.getLatitude(), data.getLongitude());
                    // The fix is reported before the map moves. The move also triggers reverse
                    // geocoding, so the geo-result listener hears about this point too.
                    moveToLocationAndReport(quecLatLngModel);
                }
            }
        });

        GeoSearchManager.getInstance().setListener(new BaiduSuggestionListener() {
            @Override
            public void onSuccess(PoiResult poiResult) {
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

        //绑定地图的点击事件
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {

            @Override
            public void onMapClick(LatLng latLng) {
                // Clicks are ignored entirely, with no marker or geocoding, while no map-click
                // listener is set.
                if (mapClickListener != null) {
                    // The Baidu map gives BD-09 coordinates
                    LatLngModel quecLatLngModel = new LatLngModel(latLng.latitude, latLng.longitude, LatLngModel.COORDINATE_BD09);
                    mapClickListener.onMapClick(quecLatLngModel);
                    // After reporting, the marker moves to the clicked point and its address is
                    // looked up.
                    moveToLocationAndReport(quecLatLngModel);
                }
            }

            @Override
            public void onMapPoiClick(MapPoi poi) {
                // POI clicks only report the position and name; unlike map clicks, they neither
                // move the marker nor reverse-geocode.
                if (poiClickListener != null) {
                    LatLng quecLatLng = poi.getPosition();
                    LatLngModel quecLatLngModel = new LatLngModel(quecLatLng.latitude, quecLatLng.longitude, LatLngModel.COORDINATE_BD09);
                    poiClickListener.onPoiClick(quecLatLngModel, poi.getName());
                }
            }

        });


        // 把逆地址解析结果回调传递出去
        // Reverse geocoding errors are not passed on to any listener.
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

    /**
     * Shared by the location and map-click paths. It draws the marker the same way showMarker
     * does, from the BD-09 getters, then sends getLatitude and getLongitude to reverse geocoding.
     */
    public void moveToLocationAndReport(LatLngModel quecLatLngModel) {
        LatLng latLng = new LatLng(quecLatLngModel.getLatitudeBd09(), quecLatLngModel.getLongitudeBd09());
        MarkerOptions markerOptions = new MarkerOptions().position(latLng).icon(markerIcon);
        MapStatus.Builder builder = new MapStatus.Builder();
        baiduMap.clear();
        //显示覆盖物
        baiduMap.addOverlay(markerOptions);
        //将地图移动到覆盖物之上
        builder.target(latLng);
        MapStatusUpdate mapstatusupdate = MapStatusUpdateFactory.newMapStatus(builder.build());
        baiduMap.animateMapStatus(mapstatusupdate, 600);
        // 逆地址解析
        LocationProxy.getInstance().reverseGeocode(quecLatLngModel.getLatitude(), quecLatLngModel.getLongitude());
    }

    @Override
    public void onDestroy() {
        mapView.onDestroy();
        // Destroys the map view, then stops the shared location proxy.
        stopLocating();
    }

    @Override
    public void onResume() {
        mapView.onResume();
    }

    @Override
    public void setOnMapClickListener(OnMapClickListener onMapClickListener) {
        // Replaces any earlier listener; null turns map-click handling off, including the marker
        // move and geocoding it would trigger.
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
        // With null, location fixes are ignored and the callback does not stop locating.
        this.locationListener = locationListener;
    }

    @Override
    public void setQuecSuggestionSearchListener(BaiduSuggestionListener resultCallback) {
        this.suggestionListener = resultCallback;
    }
}
