package LocationListeners;

import LocationModels.MatterCatBean;

/**
 * Receives the outcome of a place detail lookup: the place, or an error code and message.
 */
public interface BitmapUtils {
    void onSuccess(MatterCatBean value);

    void onFailure(String code, String msg);
}
