/*
 * Reads each response's JSON "code" and acts on what it says about the token. A code of 5032
 * triggers a refresh and a retry, 5106 marks the token invalid in TokenManager, and any other code
 * passes through. The body is read once into a string, so every path that returns the first
 * response rebuilds it from that text. refreshToken is static synchronized, so concurrent requests
 * that get 5032 run it one at a time on the class lock.
 */
package app.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import app.log.Logger2;
import app.token.TokenManager;

/**
 * token刷新
 */
public class TokenRefreshInterceptor implements Interceptor {


    // 1: refresh the token, 2: the token is no longer valid, 0: nothing to do
    private int parseCode(String body) {
        // A non-JSON body or a missing "code" lands in the catch and gives 0, so the response
        // passes through unchanged.
        try {
            JSONObject jsonObject = new JSONObject(body);
            int rCode = jsonObject.getInt("code");
            //刷新token
            if (rCode == 5032) {
                return 1;
            } else if (rCode == 5106) {
                return 2;
            }
        } catch (JSONException e) {
            Logger2.error("ReFreshTokenInterceptor", e.getMessage());
        }
        return 0;
    }


    public static synchronized Response refreshToken(Chain chain, Response response, String body, MediaType contentType) throws IOException {
        Logger2.info("ReFreshTokenInterceptor", "threadName: " + Thread.currentThread().getId());
        boolean requestTokenChange = false;
        Request request = chain.request();
        String requestToken = request.headers().get("Authorization");
        TokenManager tokenManager = TokenManager.INSTANCE;
        String currentToken = tokenManager.getToken2();
        // A different header means another thread changed the token while this request was in
        // flight. Retrying with the current token returns before refreshToken is called, so no
        // second refresh happens.
        if (requestToken != null && !requestToken.equals(currentToken)) {
            requestTokenChange = true;
        }
        Logger2.info("is request token change: " + requestTokenChange);
        if (requestTokenChange) {
            request = request.newBuilder().header("Authorization", currentToken).build();
            return chain.proceed(request);
        }
        TokenManager.RefreshResult result = tokenManager.refreshToken();
        if (result == TokenManager.RefreshResult.SUCCESS) {
            request = request.newBuilder().header("Authorization", tokenManager.getToken2()).build();
            return chain.proceed(request);
        }
        // When the refresh does not succeed, the first 5032 response is returned, rebuilt from its
        // buffered body.
        return response
                .newBuilder()
                .body(ResponseBody.create(body, contentType))
                .build();

    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        String body = response.body().string();
        MediaType contentType = response.body().contentType();
        int code = parseCode(body);
        if (code == 1) {
            return refreshToken(chain, response, body, contentType);
        } else if (code == 2) {
            TokenManager.INSTANCE.setTokenInvalid();
        }
        return response
                .newBuilder()
                .body(ResponseBody.create(body, contentType))
                .build();
    }
}
