/*
 * Posts a LoginExpiredEvent on the default EventBus when a response's JSON "code" is 10086. OkHttp
 * lets a response body be read only once, so the body is read into a string and a copy of the
 * response is returned with a new body built from that text. Callers further up therefore still
 * get the full body.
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
import app.settings.LoginExpiredEvent;

import org.greenrobot.eventbus.EventBus;

public class LoginExpiredInterceptor implements Interceptor {

    private void checkLoginExpired(Request request,String body) {
        // Stays 0 when the body is not JSON or has no integer "code", so a parse failure only logs
        // and never posts the event.
        int code = 0;
        try {
            JSONObject jsonObject = new JSONObject(body);
             code = jsonObject.getInt("code");

        } catch (JSONException e) {
            Logger2.error(e.getMessage());
        }
        // 10086: the login has expired
        if (code == 10086) {
            EventBus.getDefault().post(new LoginExpiredEvent(code));
        }
    }

    @Override public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        // string() consumes and closes the original body, which is why the response is rebuilt
        // below.
        String body = response.body().string();
        MediaType contentType = response.body().contentType();
        checkLoginExpired(request,body);
        return response
                .newBuilder()
                .body(ResponseBody.create(body, contentType))
                .build();
    }
}
