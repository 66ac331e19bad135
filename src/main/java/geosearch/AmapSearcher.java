/*
 * Starts an asynchronous Amap input-tips query for a keyword within a city and hands the answer to
 * an AmapTipsListener, which converts it and reports to the caller's listener.
 */
package geosearch;

import android.content.Context;
import android.text.TextUtils;

import LocationListeners.BaiduSuggestionListener;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;

public class AmapSearcher {

    private Context context;
    private int sourceType = 2;

    public AmapSearcher(Context context) {
        this.context = context;
    }


    public void search(String city, String key, BaiduSuggestionListener listener) {
        // An empty or null keyword sends no request, so the listener is never called for it.
        if (!TextUtils.isEmpty(key)) {
            InputtipsQuery inputquery = new InputtipsQuery(key, city);
            Inputtips inputTips = new Inputtips(context, inputquery);
            inputTips.setInputtipsListener(new AmapTipsListener(this, listener));
            inputTips.requestInputtipsAsyn();
        }
    }

}
