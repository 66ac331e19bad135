/*
 * Fetches scene-related data along two paths. The product thing model comes through a generic
 * HttpRequester built by ApiServiceFactory and is handed back as the raw body. Scene paging and
 * execution go through SceneApi, and execution results are reduced to a one-character outcome
 * code.
 */
package repository;

import com.galrenex.basic.common.entity.QuecCallback;
import com.galrenex.basic.common.entity.QuecPageResponse;
import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.sdk.scene.bean.QuecActionExecuteResultModel;
import com.galrenex.sdk.scene.bean.QuecSceneModel;

import java.util.HashMap;
import java.util.Map;

import app.network.api.HttpRequester;
import app.network.api.ObjectCallback;
import app.token.ApiServiceFactory;
import device.api.DeviceApiUrls;
import http.HttpMethod;
import scene.api.SceneApi;

/**
 * 场景数据：产品物模型（原始响应）、常用场景、执行场景
 */
public class SceneRepository {

    /**
     * The product's thing model as the raw response body {code, msg, data:{properties}}.
     */
    public void fetchProperties(String productKey, QuecCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("pk", productKey);
        // Only onRawSuccess is overridden, so the body reaches the caller as text for the caller
        // to parse. Any failure becomes a result built from the throwable.
        ApiServiceFactory.getInstance().createService(HttpRequester.class).request(DeviceApiUrls.getProductTslUrl(),
                HttpMethod.GET, params, new ObjectCallback<String>() {
                    @Override
                    public void onRawSuccess(String content) {
                        callback.onResult(new QuecResult<>(true, content));
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        callback.onResult(new QuecResult<>(throwable));
                    }
                });
    }

    public void getCommonScenes(int page, int pageSize, QuecCallback<QuecPageResponse<QuecSceneModel>> callback) {
        // The callback is passed straight through, so the page type is SceneApi's own.
        SceneApi.INSTANCE.getCommonScenePage(page, pageSize, callback);
    }

    /**
     * Runs the scene; on success the data is the outcome: "1" all actions sent, "2" none, "3" some.
     */
    public void executeScene(String sceneId, QuecCallback<String> callback) {
        SceneApi.INSTANCE.executeScene(sceneId, result -> {
            if (!result.isSuccess()) {
                callback.onResult(new QuecResult<>(false, null, result.getCode(), result.getMsg()));
                return;
            }
            QuecActionExecuteResultModel data = result.getData();
            // A missing data object or a missing count counts as 0.
            int success = data == null || data.getSuccessCount() == null ? 0 : data.getSuccessCount();
            int fail = data == null || data.getFailCount() == null ? 0 : data.getFailCount();
            // Success decides first. Success 0 gives "2" whatever fail is, even with 0 and 0.
            // Success 3 with fail 0 gives "1", and success 2 with fail 1 gives "3".
            String outcome = success == 0 ? "2" : fail == 0 ? "1" : "3";
            callback.onResult(new QuecResult<>(true, outcome));
        });
    }
}
