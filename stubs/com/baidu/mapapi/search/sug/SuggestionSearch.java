// Stand-in for the Baidu search SDK's SuggestionSearch (not on Maven Central): no Baidu service or key here, so every request answers its listener with an empty result.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.search.core.NoServiceDelivery;

public class SuggestionSearch {
    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        OnGetSuggestionResultListener target = listener;
        return NoServiceDelivery.answer(new SuggestionResult(),
                target == null ? null : target::onGetSuggestionResult);
    }

    public void destroy() {
        listener = null;
    }
}
