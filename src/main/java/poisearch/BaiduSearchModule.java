/*
 * Runs Baidu POI and suggestion searches for React Native calls. One PoiSearch and one
 * SuggestionSearch are created with the module, and each gets its listener once in the
 * constructor. Each request only records its Promise in poiPromise or suggestionPromise, and the
 * shared listener later settles whichever Promise is stored at that moment. searchType, set by the
 * request methods, picks the shape the POI listener returns: a plain array for city searches, or a
 * paged map for nearby ones. Coordinates pass to and from Baidu without conversion, and the
 * destroy methods release the two search instances.
 */
package poisearch;

import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import java.util.List;

public class BaiduSearchModule {

    /**
     * Shared by every POI request; a result is delivered to the Promise stored in poiPromise when
     * it arrives.
     */
    private PoiSearch poiSearch = PoiSearch.newInstance();
    private SuggestionSearch suggestionSearch = SuggestionSearch.newInstance();
    private ReactApplicationContext reactContext;

    /**
     * 0:城市
     * 1:附近
     */
    private int searchType = 0;
    /**
     * Set by requestSuggestion; when it is non-null, the suggestion listener turns the suggestions
     * into a city POI search instead of returning them.
     */
    private LatLng location;

    /**
     * Promise of the latest searchInCity or searchNearby call; it becomes suggestionPromise when
     * suggestions are forwarded to a city search.
     */
    private Promise poiPromise;
    private Promise suggestionPromise;


    /**
     * The listeners are attached here, before any request method can run, because results are
     * delivered only through them.
     */
    public BaiduSearchModule(ReactApplicationContext reactContext){
        this.reactContext = reactContext;
        initSuggestionListener();
        initPoiListener();
    }

    private void initSuggestionListener(){
        // 搜索建议
        suggestionSearch.setOnGetSuggestionResultListener(new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult res) {
                // There are three cases. With a stored location and a suggestion list, the
                // suggestions feed a city POI search. With no result or no list, the Promise is
                // rejected with code "0". Otherwise the suggestions themselves are returned.
                if (location != null && res != null && res.getAllSuggestions() != null){
                    search(res.getAllSuggestions());
                }else if (res == null || res.getAllSuggestions() == null) {
                    suggestionPromise.reject("0", "搜索建议失败");
                } else {
                    List<SuggestionResult.SuggestionInfo> allSuggestions = res.getAllSuggestions();
                    WritableArray array = Arguments.createArray();

                    for (int i = 0; i < allSuggestions.size(); i++) {
                        SuggestionResult.SuggestionInfo suggestionInfo = allSuggestions.get(i);

                        WritableMap map = Arguments.createMap();
                        map.putString("name",suggestionInfo.key);

                        // A suggestion may lack pt, and then its map has no latitude or longitude
                        // keys.
                        if (suggestionInfo.pt != null) {
                            map.putDouble("latitude", suggestionInfo.pt.latitude);
                            map.putDouble("longitude", suggestionInfo.pt.longitude);
                        }
                        map.putString("address",suggestionInfo.district);
                        map.putString("uid",suggestionInfo.uid);
                        array.pushMap(map);
                    }

                    suggestionPromise.resolve(array);
                }

            }

            /**
             * 搜索建议列表转 poi搜索,自动获得响应结果
             * @param list
             */
            private void search(List<SuggestionResult.SuggestionInfo> list){
                //获取 第一个 城市
                String city  = "";
                // Picks the first non-empty city and, separately, the first non-empty key. For
                // example, [{city "", key "a"}, {city "C", key "b"}] gives city "C" and keyword
                // "a". With no key the keyword stays "*", and with no city the search runs with an
                // empty city.
                for (int i = 0; i < list.size(); i++) {
                    if (!TextUtils.isEmpty(list.get(i).city)){
                        city = list.get(i).city;
                        break;
                    }
                }
                String keyword = "*";
                for (int i = 0; i < list.size(); i++) {
                    if (!TextUtils.isEmpty(list.get(i).key)){
                        keyword = list.get(i).key;
                        break;
                    }
                }

                // Page 1 and suggestionPromise are passed on, so the suggestion request is
                // answered by the POI listener with a city-search array.
                searchInCity(city,keyword,1,suggestionPromise);
            }
        });
    }

    private void initPoiListener(){
        // 创建 POI 搜索实例
        poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult result) {
                // searchType is read when the result arrives, so it reflects the last request
                // method called.
                if (searchType == 0){
                    if (result == null || result.getAllPoi() == null){
                        poiPromise.reject("0", "搜索失败");
                    }else {
                        List<PoiInfo> pois = result.getAllPoi();

                        WritableArray array = Arguments.createArray();

                        for (int i = 0; i < pois.size(); i++) {
                            PoiInfo poiInfo = pois.get(i);

                            WritableMap map = Arguments.createMap();
                            map.putString("name",poiInfo.name);

                            map.putDouble("latitude", poiInfo.location.latitude);
                            map.putDouble("longitude", poiInfo.location.longitude);

                            map.putString("address",poiInfo.address);
                            map.putString("uid",poiInfo.uid);
                            array.pushMap(map);
                        }
                        poiPromise.resolve(array);
                    }
                }else if (searchType == 1){
                    if (result == null || result.getAllPoi() == null){
                        // The return keeps the paging code below from reading a missing result.
                        poiPromise.reject("0", "什么都没找到");
                        return;
                    }

                    int total = result.getTotalPageNum();
                    int current = result.getCurrentPageNum();
                    int totalSize = result.getTotalPoiNum();

                    WritableMap map = Arguments.createMap();
                    map.putInt("total", total);
                    map.putInt("current", current);
                    map.putInt("totalSize", totalSize);



                    List<PoiInfo> pois = result.getAllPoi();
                    WritableArray array = Arguments.createArray();

                    for (int i = 0; i < pois.size(); i++) {
                        PoiInfo poiInfo = pois.get(i);

                        WritableMap itemMap = Arguments.createMap();
                        itemMap.putString("name",poiInfo.name);

                        itemMap.putDouble("latitude", poiInfo.location.latitude);
                        itemMap.putDouble("longitude", poiInfo.location.longitude);

                        itemMap.putString("address",poiInfo.address);
                        itemMap.putString("uid",poiInfo.uid);
                        array.pushMap(itemMap);
                    }

                    map.putArray("poiList",array);

                    poiPromise.resolve(map);
                }
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult result) {

            }
            @Override
            public void onGetPoiDetailResult(PoiDetailSearchResult result) {

            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult result) {

            }

        });
    }

    /**
     * poiSearch becomes null, so searchInCity and searchNearby must not be called on this module
     * afterwards.
     */
    public void destroyPoiSearch(){
        poiSearch.destroy();
        poiSearch = null;
    }

    /**
     * 在某一市区搜索
     * @param city
     * @param keywrod
     * @param page
     */
    public void searchInCity(String city,String keywrod,int page,Promise promise){
        // The Promise is stored before the request starts so the listener can find it, and
        // searchType 0 makes the result resolve as a plain array.
        this.poiPromise = promise;
        searchType = 0;
        poiSearch.searchInCity((new PoiCitySearchOption())
                .city(city)
                .keyword(keywrod)
                .pageNum(page));

    }

    /**
     * 从指定地理位置搜索
     * @param options
     */
    public void searchNearby(ReadableMap options, Promise promise){
        // Coordinates go to Baidu as given. radius defaults to 1000 and pageNum to 1 when the keys
        // are absent.
        double lat = options.getDouble("latitude");
        double lng = options.getDouble("longitude");

        String keyword = options.getString("keyword");

        searchType = 1;

        this.poiPromise = promise;

        int radius = options.hasKey("radius") ? options.getInt("radius") : 1000;
        int pageNum = options.hasKey("pageNum") ? options.getInt("pageNum") : 1;

        poiSearch.searchNearby(new PoiNearbySearchOption()
                .location(new LatLng(lat, lng))
                .radius(radius)
                .keyword(keyword)
                .pageNum(pageNum));
    }



    /**
     * Stores the Promise and the optional location before requesting. A location with both keys
     * makes the listener forward the suggestions to a city search rather than return them.
     */
    public void requestSuggestion(String city,String key, ReadableMap location, Promise promise){
        suggestionPromise = promise;

        if (location == null || !location.hasKey("latitude") || !location.hasKey("longitude")){
            this.location = null;
        }else {
            this.location = new LatLng(location.getDouble("latitude"),location.getDouble("longitude"));
        }

        suggestionSearch.requestSuggestion(new SuggestionSearchOption().city(city).keyword(key));
    }


    /**
     * suggestionSearch becomes null, so requestSuggestion must not be called afterwards.
     */
    public void destroySuggestionSearch(){
        suggestionSearch.destroy();
        suggestionSearch =null;
    }


}
