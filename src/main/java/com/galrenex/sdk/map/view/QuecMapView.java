package com.galrenex.sdk.map.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.galrenex.sdk.map.quecmodel.LatLngModel;
import com.galrenex.sdk.map.quecmodel.QuecLocationDataModel;

import LocationListeners.BaiduLocationListener;
import LocationListeners.BaiduSuggestionListener;
import LocationModels.LocationData;
import LocationModels.MatterCatBean;
import app.location.LocationProxy;
import geosearch.GeoSearchManager;
import location.callback.LocationListener;
import location.callback.StatusCallback;

/**
 * 地图容器：定位（LocationProxy）、地点联想与详情（GeoSearchManager）和选中点标记，
 * 地图服务按 MapSdkInitializer 的初始化类型选择
 */
public class QuecMapView extends FrameLayout {

    private LocationListener locationListener;
    private BaiduSuggestionListener suggestionListener;
    private Object geoResultListener;
    private Object mapClickListener;
    private Object mapPoiClickListener;
    private LatLngModel marker;
    private boolean resumed;

    public QuecMapView(Context context) {
        super(context);
    }

    public QuecMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setQuecLocationListener(LocationListener listener) {
        this.locationListener = listener;
    }

    public void setQuecSuggestionSearchListener(BaiduSuggestionListener listener) {
        this.suggestionListener = listener;
    }

    public void setQuecGeoResultListener(Object listener) {
        this.geoResultListener = listener;
    }

    public void setOnMapClickListener(Object listener) {
        this.mapClickListener = listener;
    }

    public void setOnMapPoiClickListener(Object listener) {
        this.mapPoiClickListener = listener;
    }

    /**
     * Suggestions for keyword in city go to the suggestion listener.
     */
    public void searchSuggestion(String city, String keyword) {
        GeoSearchManager.getInstance().setContext(getContext());
        GeoSearchManager.getInstance().setListener(suggestionListener);
        GeoSearchManager.getInstance().search(city, keyword);
    }

    public void getPoiDetail(MatterCatBean poi, StatusCallback callback) {
        GeoSearchManager.getInstance().setContext(getContext());
        GeoSearchManager.getInstance().fetchPlaceDetail(poi, callback);
    }

    /**
     * Asks for the device position once; it goes to the location listener.
     */
    public void startLocation() {
        LocationProxy proxy = LocationProxy.getInstance();
        proxy.setContext(getContext());
        proxy.setLocationListener(new BaiduLocationListener() {
            @Override
            public void onLocation(LocationData data) {
                proxy.stopLocation();
                if (locationListener != null) {
                    locationListener.onLocation(new QuecLocationDataModel(data.getLatitude(), data.getLongitude()));
                }
            }
        });
        proxy.startLocation();
    }

    public void showMarker(LatLngModel point) {
        this.marker = point;
        invalidate();
    }

    public LatLngModel getMarker() {
        return marker;
    }

    public void onResume() {
        resumed = true;
    }

    public void onDestroy() {
        resumed = false;
        LocationProxy.getInstance().stopLocation();
    }
}
