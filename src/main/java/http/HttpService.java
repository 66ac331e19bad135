/*
 * Sends the app's HTTP calls through one OkHttpClient built with fixed timeouts and a chain of
 * interceptors, and uploads files through UploadManager. requestWithParams builds a GET or DELETE
 * with query parameters, or a POST or PUT with a JSON or form body, adds the common headers from
 * ApiServiceFactory plus any per-call headers, and enqueues the request. Each result is handed to
 * ThreadUtils.postToMain, and successful bodies then pass through handleResponse, which chooses
 * between the callback's onSuccess and onFailure.
 */
package http;

import android.text.TextUtils;

import app.token.ApiServiceFactory;
import app.apiclient.HostnameVerifierProvider;
import app.token.TokenManager;
import app.interceptor.RequestInterceptor;
import app.log.Logger2;
import app.net.HeaderInterceptor;
import app.net.LoginExpiredInterceptor;
import app.net.NetworkInterceptor;
import app.net.TokenRefreshInterceptor;
import app.net.UnknownHostInterceptor;
import app.network.api.Callback2;
import app.network.api.HttpRequester;
import app.network.api.NoOpCallback;
import app.network.api.UploadCallback;
import app.request.RequestParams;
import app.upload.UploadManager;

import com.galrenex.basic.common.utils.ThreadUtils;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class HttpService implements HttpRequester {
    /**
     * Content type for bodies built from a params entry keyed "json"; OkHttp encodes that string
     * with the UTF-8 charset named here.
     */
    public static final MediaType JSON_MEDIA_TYPE = MediaType.get("application/json; charset=utf-8");

    /**
     * Shared by every request and exposed through getHttpClient, so callers reusing it get the
     * same timeouts and interceptors.
     */
    private final OkHttpClient httpClient;

    public HttpService() {
        // Every timeout is 20 seconds; callTimeout bounds the whole call on top of the per-phase
        // connect, write and read limits. Application interceptors run in the order added, so
        // NetworkInterceptor sees each request first and UnknownHostInterceptor sits closest to
        // the network.
        httpClient = new OkHttpClient.Builder().connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .callTimeout(20, TimeUnit.SECONDS)
                .hostnameVerifier(HostnameVerifierProvider.getHostnameVerifier())
                .addInterceptor(new NetworkInterceptor())
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(new TokenRefreshInterceptor())
                .addInterceptor(new LoginExpiredInterceptor())
                .addInterceptor(new RequestInterceptor())
                .addInterceptor(new UnknownHostInterceptor())
                .build();
    }

    /**
     * Success means only that the body is non-empty JSON with an integer "code" field. Its value
     * is not checked, so {"code":500} still reaches onSuccess with the raw body. An empty body,
     * "[]" or {"msg":"ok"} ends in onFailure with a generic exception, and parse errors are logged
     * first.
     */
    private void handleResponse(String responseBody, Callback2 callback) {
        Integer code = null;
        if (!TextUtils.isEmpty(responseBody)) {
            try {
                JSONObject object = new JSONObject(responseBody);
                code = object.getInt("code");
            } catch (Exception e) {
                Logger2.logError("http request fail: " + e);
            }
        }
        if (code != null) {
            callback.onSuccess(responseBody);
        } else {
            callback.onFailure(new Exception("http request fail"));
        }
    }

    @Override
    public OkHttpClient getHttpClient() {
        return this.httpClient;
    }

    @Override
    public void request(String url, HttpMethod method, Map<String, String> params, Callback2 callback) {
        // Same as requestWithParams without per-call headers.
        this.requestWithParams(url, method, params, null, callback);
    }

    @Override
    public void requestWithParams(String url, HttpMethod method, Map<String, String> params, Map<String, String> customHeaders, final Callback2 callback) {
        // Only GET and DELETE take this branch and only POST and PUT take the next one; for any
        // other method nothing is sent and callback is never called.
        if (method == HttpMethod.GET || method == HttpMethod.DELETE) {
            Request.Builder requestBuilder = new Request.Builder();

            // url must be an absolute http or https URL, because HttpUrl.parse returns null
            // otherwise and newBuilder would throw. Every params entry becomes a query parameter,
            // so {page=2, size=10} appends ?page=2&size=10.
            HttpUrl parsedUrl = HttpUrl.parse(url);
            HttpUrl.Builder builder = parsedUrl.newBuilder();
            if (null != params && params.size() > 0) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    builder.addQueryParameter(entry.getKey(), entry.getValue());
                }
            }
            requestBuilder.url(builder.build());

            // addHeader appends rather than replaces, so a name present in both the common and the
            // per-call map is sent twice, with the common value first.
            Map<String, String> commonMap = ApiServiceFactory.getInstance().getCommonHeaders();
            if (commonMap != null && commonMap.size() > 0) {
                for (Map.Entry<String, String> header : commonMap.entrySet()) {
                    requestBuilder.addHeader(header.getKey(), header.getValue());
                }
            }
            // custom headers for single request
            if (customHeaders != null) {
                for (String key : customHeaders.keySet()) {
                    requestBuilder.addHeader(key, customHeaders.get(key));
                }
            }

            Request request = null;
            // A "json" entry gives DELETE a JSON body; GET never carries a body.
            if (null != params && params.containsKey("json")) {
                RequestBody requestBody = RequestBody.create(params.get("json"), JSON_MEDIA_TYPE);
                if (method == HttpMethod.GET) {
                    request = requestBuilder.build();
                } else if (method == HttpMethod.DELETE) {
                    request = requestBuilder.delete(requestBody).build();
                }
            } else {
                if (method == HttpMethod.GET) {
                    request = requestBuilder.build();
                } else if (method == HttpMethod.DELETE) {
                    request = requestBuilder.delete().build();
                }
            }

            // OkHttp runs these callbacks on its own thread, and every outcome is passed through
            // ThreadUtils.postToMain instead of calling callback from there directly.
            httpClient.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    ThreadUtils.postToMain(() -> callback.onFailure(e));
                }

                @Override
                public void onResponse(Call call, final Response response) {
                    ResponseBody body = response.body();
                    // Any status outside 200–299, such as 404, becomes onFailure with an
                    // IOException quoting the response, without reading the body.
                    if (!response.isSuccessful()) {
                        ThreadUtils.postToMain(() -> callback.onFailure(new IOException("Unexpected code " + response)));
                    } else {
                        try {
                            // body.string() reads the whole body and can be called only once, so
                            // it is read here on the network thread and only the String is posted
                            // onward. A missing body counts as "" and therefore fails in
                            // handleResponse.
                            String responseBody = body != null ? body.string() : "";
                            ThreadUtils.postToMain(() -> handleResponse(responseBody, callback));
                        } catch (IOException e) {
                            Logger2.error("HttpService", e.getMessage());
                            ThreadUtils.postToMain(() -> callback.onFailure(e));
                        }

                    }
                }
            });
        } else if (method == HttpMethod.POST || method == HttpMethod.PUT) {
            Request.Builder requestBuilder = new Request.Builder();

            // Headers follow the same rules as in the GET/DELETE branch; here params never become
            // query parameters.
            Map<String, String> commonMap = ApiServiceFactory.getInstance().getCommonHeaders();
            if (commonMap != null && commonMap.size() > 0) {
                for (Map.Entry<String, String> header : commonMap.entrySet()) {
                    requestBuilder.addHeader(header.getKey(), header.getValue());
                }
            }
            // custom headers for single request
            if (customHeaders != null) {
                for (String key : customHeaders.keySet()) {
                    requestBuilder.addHeader(key, customHeaders.get(key));
                }
            }

            RequestBody body = null;
            // A "json" entry takes precedence: the body is that string alone and all other params
            // are dropped. Otherwise every entry becomes a form field, and null or empty params
            // still yield an empty form body, because OkHttp requires a body for POST and PUT.
            if (null != params && params.containsKey("json")) {
                body = RequestBody.create(params.get("json"), JSON_MEDIA_TYPE);
            } else {
                FormBody.Builder formBodyBuilder = new FormBody.Builder();
                if (null != params && params.size() > 0) {
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        formBodyBuilder.add(entry.getKey(), entry.getValue());
                    }
                }
                body = formBodyBuilder.build();
            }

            Request request = null;
            // requestBuilder.url(url) throws IllegalArgumentException for a string OkHttp cannot
            // parse as an HTTP URL.
            if (method == HttpMethod.POST) {
                request = requestBuilder.url(url).post(body).build();
            }
            if (method == HttpMethod.PUT) {
                request = requestBuilder.url(url).put(body).build();
            }
            // Response handling mirrors the GET/DELETE branch.
            httpClient.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    ThreadUtils.postToMain(() -> callback.onFailure(e));
                }

                @Override
                public void onResponse(Call call, final Response response) {
                    ResponseBody body = response.body();
                    if (!response.isSuccessful()) {
                        ThreadUtils.postToMain(() -> callback.onFailure(new IOException("Unexpected code " + response)));
                    } else {
                        try {
                            String responseBody = body != null ? body.string() : "";
                            ThreadUtils.postToMain(() -> handleResponse(responseBody, callback));
                        } catch (IOException e) {
                            Logger2.error("HttpService", e.getMessage());
                            ThreadUtils.postToMain(() -> callback.onFailure(e));
                        }

                    }
                }
            });
        }
    }

    @Override
    public void upload(String url, String fileField, File file, Map<String, String> params, final UploadCallback callback) {
        RequestParams requestParams = new RequestParams(url);
        // The Authorization header is read from TokenManager at call time and added before the
        // common headers; per-call custom headers are not supported for uploads.
        requestParams.addHeader("Authorization", TokenManager.INSTANCE.getToken2());
        Map<String, String> commonMap = ApiServiceFactory.getInstance().getCommonHeaders();
        if (commonMap != null && commonMap.size() > 0) {
            for (Map.Entry<String, String> header : commonMap.entrySet()) {
                requestParams.addHeader(header.getKey(), header.getValue());
            }
        }
        // With multipart set, params are added as body parameters and the file goes under the
        // field name fileField.
        requestParams.setMultipart(true);
        if (null != params && params.size() > 0) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                requestParams.addBodyParameter(entry.getKey(), entry.getValue());
            }
        }
        requestParams.addFileParameter(fileField, file, null);
        // Unlike in requestWithParams, these events reach callback directly without
        // ThreadUtils.postToMain, on whatever thread UploadManager uses. onProgress drops
        // isUploadForward, onError maps to onFailure and onCancel maps to onFinish; NoOpCallback
        // events not overridden here never reach callback.
        UploadManager.getInstance().send(requestParams, new NoOpCallback() {
            @Override
            public void onProgress(long current, long total, boolean isUploadForward) {
                callback.onProgress(current, total);
            }

            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onSuccess(String response) {
                callback.onSuccess(response);
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallBackThread) {
                callback.onFailure(throwable);
            }

            @Override
            public void onCancel() {
                callback.onFinish();
            }
        });
    }
}
