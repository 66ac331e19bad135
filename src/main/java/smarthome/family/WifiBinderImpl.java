/*
 * Sends Wi-Fi binding data to the server. Each method flattens its bean into a string map and
 * posts it to the same bind URL. The outcome is relayed to the caller's Callback2.
 */
package smarthome.family;

import com.galrenex.sdk.smart.config.devicebean.BindWifi;
import com.galrenex.sdk.smart.config.devicebean.BindWifiBitmask;

import app.family.api.FamilyApiUrls;
import app.token.ApiServiceFactory;
import http.HttpMethod;
import app.network.api.Callback2;
import app.network.api.HttpRequester;
import app.network.api.ObjectCallback;
import core.util.JsonUtils;

@Deprecated
public class WifiBinderImpl implements WifiBinder {

    @Override
    public void bindWifi(BindWifi wifi, final Callback2 callback) {
        // Looks up the HttpRequester service on every call instead of keeping it.
        ApiServiceFactory.getInstance().getService(HttpRequester.class)
                .request(FamilyApiUrls.bindDeviceWifiUrl(), HttpMethod.POST, JsonUtils.toStringMap(wifi), new ObjectCallback<String>() {
                    @Override
                    public void onRawSuccess(String json) {
                        // The raw JSON response string is passed on unparsed.
                        callback.onSuccess(json);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Failures pass the original Throwable straight through.
                        callback.onFailure(e);
                    }
                });
    }

    @Override
    public void bindWifiBitmask(BindWifiBitmask bitmask, final Callback2 callback) {
        // Posts to the same URL as bindWifi; only the fields in the map differ, since they come
        // from the bitmask bean.
        ApiServiceFactory.getInstance().getService(HttpRequester.class)
                .request(FamilyApiUrls.bindDeviceWifiUrl(), HttpMethod.POST, JsonUtils.toStringMap(bitmask), new ObjectCallback<String>() {
                    @Override
                    public void onRawSuccess(String json) {
                        callback.onSuccess(json);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onFailure(e);
                    }
                });
    }
}
