package LocationListeners;

import LocationModels.PoiResult;

/**
 * Receives the outcome of a suggestion search: the places found, or an error code and message.
 */
public interface BaiduSuggestionListener {
    void onSuccess(PoiResult result);

    void onFailure(String code, String msg);
}
