// Stand-in for the Baidu search SDK's OnGetSuggestionResultListener (not on Maven Central).
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {
    void onGetSuggestionResult(SuggestionResult result);
}
