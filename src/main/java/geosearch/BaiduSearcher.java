/*
 * Holds one Baidu suggestion search whose result callback is attached once, in the constructor.
 * Each searchSuggestions call stores the caller's listener and sends a request, and the shared
 * callback reports to whichever listener was stored last. Each suggestion becomes a PlaceInfo
 * whose address is built from its city, district and key.
 */
package geosearch;

import android.content.Context;

import androidx.annotation.Nullable;

import LocationListeners.BaiduSuggestionListener;
import LocationModels.PlaceInfo;
import LocationModels.PoiResult;

import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;

import java.util.ArrayList;
import java.util.List;

/**
 * Requests Baidu input suggestions and converts them to PlaceInfo. Success is reported with
 * code 1000; no suggestions is reported with "-1".
 */
public class BaiduSearcher{
    private PoiSearch poiSearch = PoiSearch.newInstance();
    private SuggestionSearch suggestionSearch = SuggestionSearch.newInstance();
    private Context context;
    private int suggestionCount = 0;
    /**
     * Replaced on every searchSuggestions call, so if requests overlap, all their answers go to
     * the latest listener.
     */
    private BaiduSuggestionListener resultListener = null;

    public BaiduSearcher(Context context) {
        this.context = context;
        // The callback must be attached before any request is sent, so it is set up here rather
        // than per search.
        setupListener();
    }

    private void setupListener() {
        suggestionSearch.setOnGetSuggestionResultListener(new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(@Nullable SuggestionResult suggestionResult) {
                List<SuggestionResult.SuggestionInfo> allSuggestions =
                        suggestionResult == null ? null : suggestionResult.getAllSuggestions();
                if (allSuggestions != null && allSuggestions.size() != 0) {
                    List<PlaceInfo> list = new ArrayList<>();
                    String addressMsg;
                    for (SuggestionResult.SuggestionInfo info : allSuggestions) {
                        PlaceInfo bean = new PlaceInfo();
                        // When city and district are equal the name is written once: city "X",
                        // district "X", key "K" gives "X K", while city "A", district "B" gives
                        // "AB K" with no separator between city and district.
                        if (info.city.equals(info.district)){
                            addressMsg = info.district +" "+ info.key;
                        }else {
                            addressMsg = info.city + info.district + " " +info.key;
                        }
                        bean.setAddress(addressMsg);
                        bean.setName(info.key);
                        bean.setUid(info.uid);
                        if(info.pt != null){
                            bean.setLatitude(info.pt.latitude);
                            bean.setLongitude(info.pt.longitude);
                        }
                        list.add(bean);
                    }
                    PoiResult result = new PoiResult();
                    result.setCode(1000);
                    result.setPoiList(list);
                    resultListener.onSuccess(result);
                } else {
                    resultListener.onFailure("-1", "搜索失败");
                }
            }
        });
    }


    public void searchSuggestions(String city, String key, BaiduSuggestionListener listener) {
        // Stored before the request so the asynchronous callback finds it.
        resultListener = listener;
        SuggestionSearchOption option = new SuggestionSearchOption();
        option.city(city);
        option.keyword(key);
        suggestionSearch.requestSuggestion(option);
    }


}
