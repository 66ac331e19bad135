/*
 * The provider is chosen once in the constructor and never changes, so every public method passes
 * straight through to it, and results come back only through the listeners and callbacks set here.
 * The host must forward its lifecycle by calling onResume and onDestroy, since this view does not
 * observe it.
 */
package com.galrenex.sdk.map.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.galrenex.sdk.map.quecmodel.LatLngModel;

import LocationListeners.BaiduSuggestionListener;
import LocationModels.PlaceInfo;
import app.map.init.MapSdkInitializer;
import location.callback.OnMapPoiClickListener;
import location.callback.LocationListener;
import location.callback.OnMapClickListener;
import location.callback.PoiDetailCallback;
import location.callback.GeoResultListener;
import map.AmapProvider;
import map.BaiduMapController;
import map.EmptyMapController;
import map.GoogleMapController;
import map.MapProvider;

/**
 * 地图容器：按 MapSdkInitializer 的初始化类型（1 百度、2 谷歌、3 高德，其余为空地图）选用地图实现，
 * 显示它的地图视图，并把定位、地点联想与详情、选中点标记和各监听交给它
 */
public class QuecMapView extends FrameLayout {

    /**
     * Final and set in every constructor branch, so no method needs a null check.
     */
    private final MapProvider provider;

    public QuecMapView(Context context) {
        this(context, null);
    }

    public QuecMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Any type other than 1, 2 or 3, including 0, falls to the empty controller, so the view
        // still lays out when no map SDK is set up.
        int initType = MapSdkInitializer.getInstance(context.getApplicationContext()).getInitType();
        if (initType == 1) {
            provider = new BaiduMapController();
        } else if (initType == 2) {
            provider = new GoogleMapController();
        } else if (initType == 3) {
            provider = new AmapProvider();
        } else {
            provider = new EmptyMapController();
        }
        // The provider is initialised before its map view is fetched and added to fill this
        // container.
        provider.init(context);
        addView(provider.getMapView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setQuecLocationListener(LocationListener listener) {
        provider.setQuecLocationListener(listener);
    }

    public void setQuecSuggestionSearchListener(BaiduSuggestionListener listener) {
        provider.setQuecSuggestionSearchListener(listener);
    }

    public void setQuecGeoResultListener(GeoResultListener listener) {
        provider.setQuecGeoResultListener(listener);
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        provider.setOnMapClickListener(listener);
    }

    public void setOnMapPoiClickListener(OnMapPoiClickListener listener) {
        provider.setOnMapPoiClickListener(listener);
    }

    /**
     * Suggestions for keyword in city go to the suggestion listener.
     */
    public void searchSuggestion(String city, String keyword) {
        provider.searchSuggestion(city, keyword);
    }

    /**
     * The detail for poi goes to callback, not to a listener set on this view.
     */
    public void getPoiDetail(PlaceInfo poi, PoiDetailCallback callback) {
        provider.requestSearch(poi, callback);
    }

    /**
     * Asks for the device position once; it goes to the location listener.
     */
    public void startLocation() {
        provider.startLocation();
    }

    public void showMarker(LatLngModel point) {
        provider.showMarker(point);
    }

    /**
     * Call from the host's onResume; this view does not follow the lifecycle on its own.
     */
    public void onResume() {
        provider.onResume();
    }

    /**
     * Call from the host's onDestroy so the provider can release its map.
     */
    public void onDestroy() {
        provider.onDestroy();
    }
}
