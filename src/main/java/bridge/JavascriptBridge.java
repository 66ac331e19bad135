/*
 * Passes the callback map to the jsbridge base class and answers every page message with an empty
 * string. Before answering, it logs the message with the hosting activity's class name, which
 * tells which screen's page sent it.
 */
package bridge;

import android.app.Activity;

import com.github.lzyzsd.jsbridge.BaseJavascriptInterface;
import com.github.lzyzsd.jsbridge.OnBridgeCallback;
import com.galrenex.business.privacy.policy.viewmodel.WebViewModel;

import java.util.Map;

import app.log.Logger2;

/**
 * The page's "WebViewJavascriptBridge" interface of the privacy web view: it carries the answers
 * to the app's handler calls (getDarkMode) and logs what the page sends.
 */
public class JavascriptBridge extends BaseJavascriptInterface {
    private final WebViewModel viewModel;
    private final Activity activity;

    public JavascriptBridge(Map<String, OnBridgeCallback> callbacks, WebViewModel viewModel, Activity activity) {
        super(callbacks);
        this.viewModel = viewModel;
        this.activity = activity;
    }

    @Override
    public String send(String data) {
        Logger2.info("JavascriptBridge", "page sent: " + data + " (" + activity.getClass().getSimpleName() + ")");
        return "";
    }
}
