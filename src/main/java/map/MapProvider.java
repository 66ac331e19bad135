/*
 * Declares what a map backend such as AmapProvider supplies: init creates the view, the lifecycle
 * calls forward to it, showMarker and the search calls act on it, and the five set methods
 * register location, geocode, click, POI-click and suggestion callbacks.
 */
package map;

import android.content.Context;
import android.view.View;

import com.galrenex.sdk.map.quecmodel.LatLngModel;
import LocationListeners.BaiduSuggestionListener;
import LocationModels.PlaceInfo;
import location.callback.OnMapPoiClickListener;
import location.callback.LocationListener;
import location.callback.OnMapClickListener;
import location.callback.PoiDetailCallback;
import location.callback.GeoResultListener;

public interface MapProvider {
    /**
     * 地图初始化
     */
    void init(Context context);

    /**
     * 开始定位
     */
    void startLocation();

    void showMarker(LatLngModel model);

    void requestSearch(PlaceInfo place, PoiDetailCallback poiDetailCallback);

    void onDestroy();

    void onResume();

    /**
     * 获取地图视图
     */
    <T extends View> T getMapView();

    void searchSuggestion(String city, String address);

    void setOnMapClickListener(OnMapClickListener onMapClickListener);

    void setOnMapPoiClickListener(OnMapPoiClickListener onPoiClickListener);

    void setQuecGeoResultListener(GeoResultListener geoResultListener);

    void setQuecLocationListener(LocationListener locationListener);

    void setQuecSuggestionSearchListener(BaiduSuggestionListener resultCallback);

}
