/*
 * Talks to the end-user API whose base address comes from ServerConfig.getEndUserUrl(). Token
 * refresh runs synchronously on this class's own OkHttpClient and returns the raw body. The
 * user-info fetch is handed to the HttpRequester obtained from ApiServiceFactory and reports back
 * through a Callback2. The two calls share no state beyond the base address.
 */
package app.network.api;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import app.config.ServerConfig;
import app.apiclient.HostnameVerifierProvider;
import app.token.ApiServiceFactory;
import http.HttpMethod;
import app.log.Logger2;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ApiClient implements ApiService {

    /**
     * Used only by refreshToken; fetchUserInfo goes through HttpRequester instead, so these
     * timeouts do not apply to it.
     */
    private final OkHttpClient httpClient;

    public ApiClient() {
        // Connect, write and read each wait at most 20 seconds, and callTimeout also caps the
        // whole call at 20 seconds.
        this.httpClient = new OkHttpClient.Builder()
                .connectTimeout(20L, TimeUnit.SECONDS)
                .writeTimeout(20L, TimeUnit.SECONDS)
                .readTimeout(20L, TimeUnit.SECONDS)
                .callTimeout(20L, TimeUnit.SECONDS)
                .hostnameVerifier(HostnameVerifierProvider.getHostnameVerifier()).build();
    }

    @Override
    public String refreshToken(String refreshToken) throws Throwable {
        FormBody requestBody = new FormBody.Builder()
                .add("refreshToken", refreshToken)
                .build();
        Request request = new Request.Builder()
                .url(ServerConfig.getEndUserUrl() + "/enduserapi/refreshToken")
                .put(requestBody)
                .build();
        // Blocks the calling thread until a response arrives or a timeout fires; a non-2xx status
        // is logged and turned into an IOException, so callers see either the body text or a
        // throw.
        Response response = httpClient.newCall(request).execute();
        if (!response.isSuccessful()) {
            Logger2.error("refreshToke", response.toString());
            throw new IOException("Unexpected code " + response);
        }
        return response.body().string();
    }

    @Override
    public void fetchUserInfo(final Callback2 callback) {
        final String path = ServerConfig.getEndUserUrl() + "/enduserapi/userInfo";
        // The anonymous ObjectCallback is typed with String, so its onSuccess hands the body
        // unchanged to onRawSuccess, which forwards it to the caller's callback.
        ApiServiceFactory.getInstance().getService(HttpRequester.class)
                .request(path, HttpMethod.GET, null, new ObjectCallback<String>() {
                    @Override
                    public void onRawSuccess(String response) {
                        callback.onSuccess(response);
                    }
                    @Override
                    public void onFailure(Throwable t) {
                        callback.onFailure(t);
                    }
                });
    }

}
