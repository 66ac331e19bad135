/*
 * Checks connectivity before every request goes on. The app's ConnectivityManager must report an
 * active network that is connected. Otherwise a NetworkException is thrown, carrying the AppConfig
 * message for an offline IOException, and chain.proceed is never reached.
 */
package app.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;

import appconfig.AppConfig;
import com.galrenex.basic.common.base.QuecBaseApp;
import network.NetworkException;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Fails a request at once, with the configured message, when the device has no connected network.
 */
public class NetworkInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        ConnectivityManager manager = (ConnectivityManager) QuecBaseApp.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as offline, the same as having no active network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            IOException offline = new IOException("network unavailable");
            // The same IOException supplies the message that AppConfig picks and becomes the cause
            // of the thrown exception.
            throw new NetworkException(AppConfig.getInstance().getErrorMessage(offline), offline);
        }
        return chain.proceed(chain.request());
    }
}
