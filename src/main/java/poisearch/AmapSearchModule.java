/*
 * Runs AMap POI searches and input-tip lookups for React Native calls, and settles each call's
 * Promise with plain maps of name, address, uid and coordinates. Coordinates cross the boundary in
 * the coordinate type configured in MapConfig. Inputs are converted to GCJ-02 through
 * CoordinatePoint before querying, and each result is converted back with
 * CoordinatePoint.fromGcj02. Every request builds a fresh PoiSearch or Inputtips object whose
 * listener captures that call's Promise, so overlapping calls each settle their own Promise even
 * though the query and poiSearch fields are overwritten. Input-tip results are turned into the
 * reply by InputtipsCallback.
 */
package poisearch;

import android.text.TextUtils;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.galrenex.smart.rnplugin.quecrnmapcomponent.module.MapConfig;

import java.util.List;

import app.geo.CoordinatePoint;

public class AmapSearchModule {

    /**
     * Holds the query of the most recent search only; each search method replaces it, and the
     * listeners never read it back.
     */
    private PoiSearch.Query query;
    /**
     * Replaced by every search call; earlier instances keep their own listeners and Promises.
     */
    private PoiSearch poiSearch;
    private ReactApplicationContext reactContext;

    /**
     * 0:城市
     * 1:附近
     */
    private int searchType = 0;
    /**
     * Set by requestInputtips to the caller's position as an AMap LatLng, or to null when the map
     * lacks latitude or longitude.
     */
    private LatLng location;


    /**
     * The React context is kept as the Android context handed to every PoiSearch and Inputtips
     * created later.
     */
    public AmapSearchModule(ReactApplicationContext reactContext){
        this.reactContext = reactContext;
    }

    /**
     * 从指定地理位置搜索
     * @param options
     */
    public void searchNearby(ReadableMap options, Promise promise){
        // The caller's latitude and longitude are in the configured coordinate type; the lines
        // below replace them with GCJ-02 values, because the AMap query and the distances below
        // use that system.
        double lat = options.getDouble("latitude");
        double lng = options.getDouble("longitude");
        CoordinatePoint indexPoint = new CoordinatePoint(lat,lng, MapConfig.getCoordinateType());

        lat = indexPoint.getLatitudeGcj02();
        lng = indexPoint.getLongitudeGcj02();

        String keyword = options.getString("keyword");

        searchType = 1;

        // 搜索范围圆，POI中心点位置，范围int
        int radius = options.hasKey("radius") ? options.getInt("radius") : 1000;

        // Like radius, which becomes 1000 when absent, pageNum has a default, here 0. With the
        // page size of 10 set below, each reply holds at most 10 POIs.
        int pageNum = options.hasKey("pageNum") ? options.getInt("pageNum") : 0;

        // The query carries no type or city filter; the search area comes only from the
        // SearchBound set before the request.
        query = new PoiSearch.Query(keyword,"","");
        query.setPageSize(10);
        query.setPageNum(pageNum);
        // latLonPoint is the GCJ-02 search centre; the listener reuses it for distances, so it
        // must stay in the same system as the returned POIs.
        LatLonPoint latLonPoint = new LatLonPoint(lat, lng);

        try {
            poiSearch = new PoiSearch(reactContext, query);
            poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener(){

                @Override
                public void onPoiSearched(PoiResult poiResult, int resultCode) {
                    // Any code other than success rejects the Promise, with that code turned into
                    // a string.
                    if (resultCode == AMapException.CODE_AMAP_SUCCESS) {

                        List<PoiItem> pois = poiResult.getPois();

                        WritableArray array = Arguments.createArray();

                        for (int i = 0; i < pois.size(); i++) {
                            PoiItem poiInfo = pois.get(i);

                            WritableMap map = Arguments.createMap();
                            map.putString("name",poiInfo.getTitle());
                            map.putString("address",poiInfo.getSnippet());
                            map.putString("uid",poiInfo.getPoiId());

                            // latLng keeps the raw GCJ-02 position for the distance measurement,
                            // while mapPoint holds the converted copy sent to JavaScript.
                            LatLng latLng = new LatLng(poiInfo.getLatLonPoint().getLatitude(), poiInfo.getLatLonPoint().getLongitude());
                            CoordinatePoint mapPoint = CoordinatePoint.fromGcj02(latLng.latitude, latLng.longitude, MapConfig.getCoordinateType());

                            map.putDouble("latitude",mapPoint.getLatitude());
                            map.putDouble("longitude",mapPoint.getLongitude());

                            // Straight-line distance in metres between the centre and the POI,
                            // both in GCJ-02; the int cast truncates it, so 152.8 m becomes 152.
                            int distance = (int) AMapUtils.calculateLineDistance(
                                    new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()),
                                    latLng
                            );

                            WritableMap cordWm = Arguments.createMap();
                            cordWm.putDouble("latitude", mapPoint.getLatitude());
                            cordWm.putDouble("longitude", mapPoint.getLongitude());
                            cordWm.putInt("distanceOffsetCoord", distance);

                            // The nested "oldMoveToCurrent" map repeats the converted coordinates
                            // together with the distance; it appears only in nearby results.
                            map.putMap("oldMoveToCurrent", cordWm);
                            array.pushMap(map);
                        }
                        promise.resolve(array);



                    } else {
                        promise.reject("" + resultCode, "搜索失败");
                    }
                }

                @Override
                public void onPoiItemSearched(PoiItem poiItem, int i) {
                }
            });
            // The bound must be attached before searchPOIAsyn starts the request, so that the
            // search is limited to the circle of the given radius around the centre.
            PoiSearch.SearchBound bound = new PoiSearch.SearchBound(latLonPoint, radius, true);
            poiSearch.setBound(bound);
            poiSearch.searchPOIAsyn();// 异步搜索
        } catch (AMapException e) {
            // Creating PoiSearch can throw AMapException; its code and message reject the Promise,
            // and no search starts.
            promise.reject("" + e.getErrorCode(), e.getErrorMessage());
        }
    }

    /**
     * 在某一市区搜索
     * @param city
     * @param keywrod
     * @param page
     */
    public void searchInCity(String city, String keywrod, int page,Promise promise){
        searchType = 0;

        // The city string is the only area limit here, since no bound is set. The page is passed
        // through unchanged, with 10 results per page.
        query = new PoiSearch.Query(keywrod,"",city);
        query.setPageSize(10);
        query.setPageNum(page);
        try {
            poiSearch = new PoiSearch(reactContext, query);
            poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResult poiResult, int resultCode) {
                    if (resultCode == AMapException.CODE_AMAP_SUCCESS) {

                        List<PoiItem> pois = poiResult.getPois();

                        WritableArray array = Arguments.createArray();

                        for (int i = 0; i < pois.size(); i++) {
                            PoiItem poiInfo = pois.get(i);

                            WritableMap map = Arguments.createMap();
                            map.putString("name",poiInfo.getTitle());
                            map.putString("address",poiInfo.getSnippet());
                            map.putString("uid",poiInfo.getPoiId());

                            LatLng latLng = new LatLng(poiInfo.getLatLonPoint().getLatitude(), poiInfo.getLatLonPoint().getLongitude());
                            // City results carry only converted coordinates, with no distance and
                            // no "oldMoveToCurrent" entry, because there is no search centre.
                            CoordinatePoint mapPoint = CoordinatePoint.fromGcj02(latLng.latitude, latLng.longitude,MapConfig.getCoordinateType());

                            map.putDouble("latitude",mapPoint.getLatitude());
                            map.putDouble("longitude",mapPoint.getLongitude());
                            array.pushMap(map);
                        }
                        promise.resolve(array);



                    } else {
                        promise.reject("" + resultCode, "搜索失败");
                    }
                }

                @Override
                public void onPoiItemSearched(PoiItem poiItem, int i) {
                }
            });


            poiSearch.searchPOIAsyn();// 异步搜索
        } catch (AMapException e) {
            promise.reject("" + e.getErrorCode(), e.getErrorMessage());
        }
    }

    /**
     * Stores the caller's position, converted from the configured type to an AMap LatLng, then
     * asks AMap for input tips for key within city. An InputtipsCallback holding this call's
     * Promise settles it.
     */
    public void requestInputtips(String city,String key, ReadableMap location, Promise promise){

        if (location == null || !location.hasKey("latitude")|| !location.hasKey("longitude")){
            this.location = null;
        }else {
            CoordinatePoint indexPoint = new CoordinatePoint(
                    location.getDouble("latitude"),
                    location.getDouble("longitude"),
                    MapConfig.getCoordinateType()
            );

            this.location = indexPoint.getAmapLatLng();
        }

        // With a null or empty key no request is made, and the promise resolves with an empty list.
        if (!TextUtils.isEmpty(key)){
            // 初始化查询条件,参数分别为查询关键字和城市。
            InputtipsQuery inputquery = new InputtipsQuery(key, city);
            // 初始化输入提示对象
            Inputtips inputTips = new Inputtips(reactContext, inputquery);
            // 添加事件监听器
            inputTips.setInputtipsListener(new InputtipsCallback(this, promise));
            // 请求异步查询接口，结果与事件监听中返回
            inputTips.requestInputtipsAsyn();
        } else {
            promise.resolve(Arguments.createArray());
        }
    }


}
