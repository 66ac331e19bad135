/*
 * Fetches product data for batch control through two different HTTP clients. The panel path goes
 * through QuecHttp and is parsed into a page, while the thing model goes through HttpRequester and
 * is returned raw. Both send the product key as the pk query parameter with GET, and every outcome
 * reaches the caller through QuecCallback.
 */
package repository;

import com.galrenex.app.quecnetwork.v2.QuecHttp;
import com.galrenex.app.quecnetwork.v2.RequestOptions;
import com.galrenex.basic.common.entity.QuecCallback;
import com.galrenex.basic.common.entity.QuecPageResponse;
import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.basic.common.utils.GsonUtil;
import com.galrenex.business.device.group.model.ProductPanelPathData;

import java.util.HashMap;
import java.util.Map;

import app.network.api.HttpRequester;
import app.network.api.ObjectCallback;
import app.token.ApiServiceFactory;
import device.api.DeviceApiUrls;
import http.HttpMethod;

/**
 * What batch control needs to know of a product: which native panel the app shows for it, and its
 * thing model.
 */
public class ControlSender {

    /**
     * The product's panel entries (product key and app panel path).
     */
    public void getProductPanelPath(String pk, QuecCallback<QuecPageResponse<ProductPanelPathData>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("pk", pk);
        RequestOptions options = new RequestOptions();
        options.setQueryParams(params);
        QuecHttp.INSTANCE.enqueueString(DeviceApiUrls.appQueryProductPanelV2Url(), HttpMethod.GET, null, options, result -> {
            // A failed request is forwarded as an error result, without any attempt to parse its
            // body.
            if (!result.isSuccess()) {
                callback.onResult(result.newErrorInstance());
                return;
            }
            // The string data of the body is parsed as a page of ProductPanelPathData entries.
            callback.onResult(GsonUtil.INSTANCE.fromJsonPage(result.getData(), ProductPanelPathData.class));
        });
    }

    /**
     * The product's thing model as the raw response body {code, msg, data:{properties}}.
     */
    public void getTslModel(String pk, QuecCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("pk", pk);
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.getProductTslUrl(),
                HttpMethod.GET, params, new ObjectCallback<String>() {
                    @Override
                    public void onRawSuccess(String content) {
                        // Success carries the unparsed body string, so the caller must read code
                        // and data itself.
                        callback.onResult(new QuecResult<>(true, content));
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // Failure wraps the Throwable in a result instead of throwing it.
                        callback.onResult(new QuecResult<>(throwable));
                    }
                });
    }
}
