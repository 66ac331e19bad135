// Stand-in for the Baidu search SDK's PoiSearch (not on Maven Central): no Baidu service or key here, so every search answers its listener with an empty result.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.NoServiceDelivery;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        OnGetPoiSearchResultListener target = listener;
        return NoServiceDelivery.answer(new PoiResult(), target == null ? null : target::onGetPoiResult);
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        OnGetPoiSearchResultListener target = listener;
        return NoServiceDelivery.answer(new PoiResult(), target == null ? null : target::onGetPoiResult);
    }

    public void destroy() {
        listener = null;
    }
}
