/*
 * Adds headers to every outgoing request before passing it down the OkHttp chain: the current
 * token as Authorization when one exists, the app language, a fresh random UUID and a fixed device
 * description string.
 */
package app.net;

import android.os.Build;
import android.text.TextUtils;

import java.io.IOException;
import java.util.UUID;

import app.token.TokenManager;

import com.galrenex.basic.common.utils.LocaleUtil;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Api请求header修改
 */
public class HeaderInterceptor implements Interceptor {

    private final String appInfo;

    public HeaderInterceptor() {
        // Built once per interceptor because model, maker, device and SDK level do not change at
        // runtime; the result looks like "[M1][Maker][dev1][33]".
        appInfo = "[" + Build.MODEL
                + "][" + Build.MANUFACTURER
                + "][" + Build.DEVICE
                + "][" + Build.VERSION.SDK_INT
                + "]";
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        Request.Builder builder = original.newBuilder();
        String token = TokenManager.INSTANCE.getToken2();
        // A null or empty token adds no Authorization header, so the request goes out without one.
        if (!TextUtils.isEmpty(token)) {
            builder.addHeader("Authorization", token);
        }
        // 云端语言设置
        builder.addHeader("X-Q-Language", LocaleUtil.INSTANCE.getAppLanguage());
        // A new random UUID on each call, so no two requests carry the same value.
        builder.addHeader("quec-random-url", UUID.randomUUID().toString());
        builder.addHeader("app-info", appInfo);
        Request request = builder.build();
        return chain.proceed(request);
    }
}
