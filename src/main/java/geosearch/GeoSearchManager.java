/*
 * Lazily created singleton that routes suggestion searches and place-detail lookups to the Baidu,
 * Google or Amap searcher, choosing by the init type MapSdkInitializer reports on each call.
 * setContext must come before setProvider, because the searcher is built with the context held at
 * that moment. setProvider must already have built the searcher for the type MapSdkInitializer
 * will report. Results reach the listener set through setListener.
 */
package geosearch;

import LocationListeners.BaiduSuggestionListener;
import LocationListeners.PlaceDetailListener;
import LocationModels.PlaceInfo;

import android.content.Context;

import location.callback.PoiDetailCallback;

import app.map.init.MapSdkInitializer;

public class GeoSearchManager {

    private static GeoSearchManager instance;
    private Context context;
    private BaiduSearcher baiduSearcher;
    private GooglePlacesSearcher placesSearcher;
    private AmapSearcher amapSearcher;
    /**
     * Shared by all searches; while it is null, search returns without sending any request.
     */
    private BaiduSuggestionListener listener = null;


    private GeoSearchManager() {}

    public static GeoSearchManager getInstance() {
        if (instance == null) {
            synchronized (GeoSearchManager.class) {
                if (instance == null) {
                    instance = new GeoSearchManager();
                }
            }
        }
        return instance;
    }

    /**
     * 设置地图初始化类型
     * @param initType 1、百度；2、谷歌；3、高德
     */
    public void setProvider(int initType) {
        if (initType == 1) {
            // Only one searcher is built per call; the other fields keep whatever they held
            // before.
            baiduSearcher = new BaiduSearcher(context);
        } else if (initType == 2) {
            placesSearcher = new GooglePlacesSearcher(context);
        }else if (initType == 3){
            amapSearcher = new AmapSearcher(context);
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setListener(BaiduSuggestionListener listener) {
        this.listener = listener;
    }

    /**
     * The type is read from MapSdkInitializer, not from the value passed to setProvider, so the
     * two must agree.
     */
    public void search(String city, String key) {
        if (MapSdkInitializer.getInstance(context).getInitType() == 1) {
            if (listener != null) {
                baiduSearcher.searchSuggestions(city, key, listener);
            }
        }else if (MapSdkInitializer.getInstance(context).getInitType() == 2) {
            if (listener != null) {
                placesSearcher.findPredictions(city, key, listener);
            }
        }else if (MapSdkInitializer.getInstance(context).getInitType() == 3) {
            if (listener != null) {
                amapSearcher.search(city, key, listener);
            }
        }
    }

    public void fetchPlaceDetail(PlaceInfo bean,  PoiDetailCallback callback){
        // Only Google needs a second request, since its predictions carry no coordinates; the
        // fetched place is tagged type 1.
        if (MapSdkInitializer.getInstance(context).getInitType() == 2){
            placesSearcher.fetchPlace(bean.getUid(), new PlaceDetailListener() {
                @Override
                public void onSuccess(PlaceInfo value) {
                    value.setType(1);
                    callback.onEvent(value);
                }

                @Override
                public void onFailure(String code, String msg) {
                    callback.onProgress(code,msg);
                }
            });
        }else if(MapSdkInitializer.getInstance(context).getInitType() == 1){
            // Baidu and Amap suggestions already carry coordinates, so the bean is returned
            // directly, tagged 0 for Baidu and 2 for Amap.
            bean.setType(0);
            callback.onEvent(bean);
        }else if(MapSdkInitializer.getInstance(context).getInitType() == 3){
            bean.setType(2);
            callback.onEvent(bean);
        }
    }
}
