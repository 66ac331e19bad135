/*
 * Logs each string the page sends and posts non-empty ones to the view model's contentData.
 * postValue may be called from any thread, and observers receive the value later on the main
 * thread. Null and empty strings are only logged, and the page always gets an empty string back.
 */
package bridge;

import com.github.lzyzsd.jsbridge.BaseJavascriptInterface;
import com.github.lzyzsd.jsbridge.OnBridgeCallback;
import com.galrenex.business.privacy.policy.viewmodel.WebViewModel;

import java.util.Map;

import app.log.Logger2;

/**
 * The page's "webkit" interface of the privacy web view: a page may set the screen title through
 * it (send(title)).
 */
public class WebkitTitleInterface extends BaseJavascriptInterface {
    private final WebViewModel viewModel;

    public WebkitTitleInterface(Map<String, OnBridgeCallback> callbacks, WebViewModel viewModel) {
        super(callbacks);
        this.viewModel = viewModel;
    }

    @Override
    public String send(String data) {
        Logger2.info("webkit", "page sent: " + data);
        if (data != null && !data.isEmpty()) {
            viewModel.contentData.postValue(data);
        }
        return "";
    }
}
