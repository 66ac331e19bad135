/*
 * Implements each cloud call by building a map of string parameters and passing it, with a URL
 * from ServerConfig and an HTTP method, to the HttpRequester service taken from ApiServiceFactory
 * on every call. Raw response strings go straight to the caller's callback, and failures are
 * forwarded unchanged. Two methods do more than relay. uploadFile first makes a GET and uploads
 * only when that reply's JSON code is 200. fetchUserProducts caches each successful product list
 * per pk and replays it when the device is offline. The object itself holds no state, so calls do
 * not depend on each other's order.
 */
package app.cloud;

import android.text.TextUtils;

import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.basic.common.utils.GsonUtil;
import com.galrenex.basic.common.utils.NetworkUtils;

import app.config.ServerConfig;
import http.HttpMethod;
import app.log.Logger2;
import app.network.api.Callback2;
import app.network.api.HttpRequester;
import app.network.api.ObjectCallback;
import app.network.api.UploadCallback;
import app.token.ApiServiceFactory;
import cache.CacheConfigManager;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class CloudApiImpl implements CloudApi {
    @Override
    public void fetchAppConfig(String pk, String clientBizValue, Callback2 callback) {
        Map<String, String> parmaMap = new HashMap<>();
        parmaMap.put("type", clientBizValue);
        parmaMap.put("appId", pk);
        parmaMap.put("platform", "APP");
        ApiServiceFactory.getInstance().getService(HttpRequester.class).request(ServerConfig.getPrivacyTermUrl(), HttpMethod.GET, parmaMap, new Callback2() {
            @Override
            public void onSuccess(String string) {
                callback.onSuccess(string);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onFailure(throwable);
            }
        });
    }

    @Override
    public void fetchProductTypes(Callback2 callback) {
        // The map stays empty, so this method adds no query parameters of its own to the GET.
        HashMap<String, String> parmaMap2 = new HashMap<>();
        ApiServiceFactory.getInstance().getService(HttpRequester.class).request(ServerConfig.getMobilePushUrl(), HttpMethod.GET, parmaMap2, new ObjectCallback<String>() {
            @Override
            public void onRawSuccess(String string) {
                callback.onSuccess(string);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onFailure(throwable);
            }

        });
    }

    @Override
    public void queryMessages(String targetPk, String targetDk, int msgType, int page, int pageSize, boolean isRead, String contentKeyword, String titleKeyword, Callback2 callback) {
        Map<String, String> parmaMap = new HashMap<>();
        // TextUtils.isEmpty is true for both null and "", so each optional filter is added only
        // when it has text. Otherwise its key is left out entirely rather than sent empty.
        if (!TextUtils.isEmpty(contentKeyword)) {
            parmaMap.put("content", contentKeyword);
        }

        if (!TextUtils.isEmpty(titleKeyword)) {
            parmaMap.put("title", titleKeyword);
        }

        if (!TextUtils.isEmpty(targetPk)) {
            parmaMap.put("pk", targetPk);
        }

        if (!TextUtils.isEmpty(targetDk)) {
            parmaMap.put("dk", targetDk);
        }

        // Paging is always sent, even for zero, as decimal strings; page 2 with pageSize 20 gives
        // page=2 and pageSize=20.
        parmaMap.put("page", String.valueOf(page));
        parmaMap.put("pageSize", String.valueOf(pageSize));


        // isRead can only go out as "true"; when it is false the key is omitted, so the request
        // carries no read-state filter.
        if (isRead) {
            parmaMap.put("isRead", String.valueOf(isRead));
        }

        // A msgType of 0 or less means no type filter and is left out; for example 3 is sent as
        // msgType=3.
        if (msgType > 0) {
            parmaMap.put("msgType", String.valueOf(msgType));
        }
        ApiServiceFactory.getInstance().getService(HttpRequester.class).request(ServerConfig.getDataStorageUrl(), HttpMethod.GET, parmaMap, new ObjectCallback<String>() {
            @Override
            public void onRawSuccess(String string) {
                callback.onSuccess(string);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onFailure(throwable);
            }
        });
    }

    @Override
    public void fetchDeviceDetail(String gatewayDk, Callback2 callback) {
        Map<String, String> parmaMap = new HashMap<>();
        // The token is read when the call is made, so the bootstrap token must already be
        // set; the gateway dk goes into the URL, not the map.
        parmaMap.put("token", ServerConfig.getBootstrapToken());
        ApiServiceFactory.getInstance().getService(HttpRequester.class).requestWithParams(ServerConfig.getDeviceDetailUrl(gatewayDk), HttpMethod.GET, null, parmaMap, new ObjectCallback<String>() {
            @Override
            public void onRawSuccess(String string) {
                callback.onSuccess(string);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onFailure(throwable);
            }
        });
    }


    @Override
    public void uploadFile(File imageFile, UploadCallback callback) {
        // The upload has two steps. First a parameterless GET to the WsSouth URL acts as a gate,
        // and only a JSON reply whose code is 200 starts the upload of imageFile under the name
        // "file".
        ApiServiceFactory.getInstance().getService(HttpRequester.class).
                request(ServerConfig.getWsSouthUrl(), HttpMethod.GET, null, new ObjectCallback<String>() {
                    @Override
                    public void onRawSuccess(String response) {
                        try {
                            // A body that is not JSON, or that has no int code, throws
                            // JSONException, which is caught below.
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                // Each event of the inner upload is relayed one-to-one to the
                                // caller's callback, so the caller sees start, progress, success,
                                // failure and finish in the order the requester fires them.
                                ApiServiceFactory.getInstance().getService(HttpRequester.class).upload(ServerConfig.getGroupDeviceUrl(), "file", imageFile, null, new UploadCallback() {
                                    @Override
                                    public void onProgress(long l, long l1) {
                                        callback.onProgress(l, l1);
                                    }

                                    @Override
                                    public void onSuccess(String s) {
                                        callback.onSuccess(s);
                                    }

                                    @Override
                                    public void onFinish() {
                                        callback.onFinish();
                                    }

                                    @Override
                                    public void onFailure(Throwable throwable) {
                                        callback.onFailure(throwable);
                                    }

                                    @Override
                                    public void onStart() {
                                        callback.onStart();
                                    }
                                });
                            } else {
                                // A non-200 code reports failure and then finish, so a caller
                                // waiting on onFinish still gets it; code 401 yields "Unexpected
                                // response code: 401".
                                callback.onFailure(new Exception("Unexpected response code: " + code));
                                callback.onFinish();
                            }

                        } catch (JSONException e) {
                            // On a parse error only a log line is written; the caller's callback
                            // receives neither onFailure nor onFinish.
                            Logger2.error(e.getMessage());
                        }

                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // A failure of the gate request also ends with onFinish after onFailure,
                        // the same order as the non-200 branch.
                        callback.onFailure(throwable);
                        callback.onFinish();
                    }

                });
    }

    @Override
    public void registerPushToken(String token, Callback2 callback) {
        Map<String, String> parmaMap = new HashMap<>();
        // The push token is sent in a POST under the key fcmRegistToken.
        parmaMap.put("fcmRegistToken", token);
        ApiServiceFactory.getInstance().getService(HttpRequester.class).request(ServerConfig.getCepUrl(), HttpMethod.POST, parmaMap, new ObjectCallback<String>() {
            @Override
            public void onRawSuccess(String string) {
                callback.onSuccess(string);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onFailure(throwable);
            }

        });
    }

    @Override
    public void fetchFieldValues(List<String> fields, Callback2 callback) {
        Map<String, String> parmaMap = new HashMap<>();
        Map<String, Object> varMap = new HashMap<String, Object>();
        // The field list is wrapped under the key fieldNames and serialized by GsonUtil.toJson2
        // into one string, which then travels as the single json parameter.
        varMap.put("fieldNames", fields);
        parmaMap.put("json", GsonUtil.INSTANCE.toJson2(varMap));
        ApiServiceFactory.getInstance().getService(HttpRequester.class).request(ServerConfig.getQuotaUrl(), HttpMethod.POST, parmaMap, new ObjectCallback<String>() {
            @Override
            public void onRawSuccess(String string) {
                callback.onSuccess(string);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onFailure(throwable);
            }

        });
    }

    @Override
    public void submitPrivacyAgreement(int type, int protocolType, String version, int versionStatus, int clientType, Callback2 callback) {
        Map<String, String> parmaMap = new HashMap<>();
        // Integers are turned into strings by concatenating them with "". The keys on the wire
        // differ from some parameter names: version is sent as privacyVersion, versionStatus as
        // status and clientType as mode.
        parmaMap.put("type", type + "");
        parmaMap.put("protocolType", protocolType + "");
        parmaMap.put("privacyVersion", version);
        parmaMap.put("status", versionStatus + "");
        parmaMap.put("mode", clientType + "");
        ApiServiceFactory.getInstance().getService(HttpRequester.class).request(ServerConfig.getPrivacyAgreementUrl(), HttpMethod.POST, parmaMap, new ObjectCallback<String>() {
            @Override
            public void onRawSuccess(String string) {
                callback.onSuccess(string);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onFailure(throwable);
            }

        });


    }

    @Override
    public void fetchUpdateInfo(String pk, String secret, Callback2 callback) {
        Map<String, String> parmaMap = new HashMap<>();
        // secret is sent under the key type, and only when it is non-empty. platform=APP and appId
        // are always added.
        if (!TextUtils.isEmpty(secret)) {
            parmaMap.put("type", secret);
        }
        parmaMap.put("platform", "APP");
        parmaMap.put("appId", pk);
        ApiServiceFactory.getInstance().getService(HttpRequester.class).request(ServerConfig.getUpdateInfoUrl(), HttpMethod.GET, parmaMap, new ObjectCallback<String>() {
            @Override
            public void onRawSuccess(String string) {
                callback.onSuccess(string);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onFailure(throwable);
            }
        });

    }

    @Override
    public void fetchUserProducts(String pk, Callback2 callback) {
        Map<String, String> parmaMap = new HashMap<>();
        // pk serves as the query value and also as the suffix of the cache key used on both
        // success and offline failure.
        parmaMap.put("pk", pk);
        ApiServiceFactory.getInstance().getService(HttpRequester.class).request(ServerConfig.getWsUrl(), HttpMethod.GET, parmaMap, new ObjectCallback<String>() {
            @Override
            public void onRawSuccess(String string) {
                callback.onSuccess(string);
                // The cache is written after the callback, so the caller gets the fresh data
                // first; pk "p1" stores under user_all_product_list_p1, which overwrites the
                // previous list for that pk.
                String key = "user_all_product_list_" + pk;
                CacheConfigManager.getInstance().put(key, string);
            }

            @Override
            public void onFailure(Throwable throwable) {
                // Offline: fall back to the cached product list
                if (!NetworkUtils.isNetworkAvailable(QuecBaseApp.getInstance())) {
                    String key = "user_all_product_list_" + pk;
                    String productListStr = CacheConfigManager.getInstance().get(key, "");
                    // Offline with nothing cached still reports success, with an empty string.
                    // Callers must therefore treat "" as an empty list; onFailure does not come in
                    // that case.
                    if (!TextUtils.isEmpty(productListStr)) {
                        callback.onSuccess(productListStr);
                    } else {
                        callback.onSuccess("");
                    }
                } else {
                    // When a network is available the error is forwarded and the cache is not
                    // consulted, so stale data is only ever served offline.
                    callback.onFailure(throwable);
                }
            }
        });

    }
}
