/*
 * Decides whether the internet is actually reachable and reports the answer through a callback,
 * after running the check in a runnable handed to ThreadUtils.execute. No active network, or an
 * unavailable one, gives false. A mobile network gives true without probing. Any other network is
 * probed with HEAD requests to two URLs in order, and the first response in the 200–399 range
 * gives true.
 */
package app.connect;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.basic.common.utils.ThreadUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public  class NetworkConnectivityDetector {

    // 定义一个接口，用于回调网络检测结果
    public interface NetworkCheckCallback {
        /**
         * Called exactly once per check, from the runnable, so on whichever thread ThreadUtils
         * runs it on.
         */
        void onResult(boolean isConnected);
    }

    // 发送HEAD请求以检查URL是否可访问
    private static boolean pingUrl(String urlString, int timeout) {
        try {
            URL url = new URL(urlString);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("HEAD");
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.connect();
            int responseCode = connection.getResponseCode();
            // Any 2xx or 3xx status counts as reachable; any IOException, including a timeout,
            // counts as unreachable.
            return responseCode >= 200 && responseCode < 400;
        } catch (IOException e) {
            Log.i("NetworkConnectDetect", "网络访问异常 IOException：" + e.getMessage());
            return false;
        }
    }

    // 检查网络是否可以访问
    public static void checkNetworkConnectivity(final NetworkCheckCallback callback) {
        ThreadUtils.execute(new Runnable() {
            // The application context is captured when the runnable is created, on the caller's
            // thread.
            Context context = QuecBaseApp.getInstance();
            @Override
            public void run() {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

                if (activeNetwork == null || !activeNetwork.isAvailable()) {
                    callback.onResult(false);
                    return;
                }

                // Mobile data is reported connected without probing, so captive portals on mobile
                // are not detected.
                if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                    callback.onResult(true);
                    return;
                }

                String[] testUrls = {
                        "https://www.apple.com/library/test/success.html",
                        "https://captive.apple.com/hotspot-detect.html"
                };
                // Timeouts pair with URLs by index and apply to both connect and read. The worst
                // case is therefore 1000+1000+3000+3000 = 8000 ms before false is reported.
                int[] timeouts = {1000, 3000};
                boolean show = false;
                for (int i = 0; i < testUrls.length; i++) {
                    // Stops at the first URL that answers, so the second probe only runs when the
                    // first fails.
                    if (pingUrl(testUrls[i], timeouts[i])) {
                        show = true;
                        break;
                    }
                }
                if (show) {
                    // 网络可以正常访问
                    callback.onResult(true);
                } else {
                    // 网络无法正常访问
                    Log.i("NetworkConnectDetect", "网络不可以访问，请检查网络环境");
                    callback.onResult(false);
                }
            }
        });

    }
}
