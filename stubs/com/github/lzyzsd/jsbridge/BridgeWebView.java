// Stands for JsBridge (com.github.lzyzsd.jsbridge, not on Maven Central): a WebView that calls named JS handlers and gets their answers.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * callHandler runs WebViewJavascriptBridge.callHandler(name, data, id) in the page; the page's
 * answer comes back through a BaseJavascriptInterface's response(data, id), which looks the
 * callback up in getCallbacks().
 */
public class BridgeWebView extends WebView {
    private final Map<String, OnBridgeCallback> callbacks = new HashMap<>();
    private Gson gson = new Gson();
    private long uniqueId = 0;

    public BridgeWebView(Context context) {
        super(context);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Map<String, OnBridgeCallback> getCallbacks() {
        return callbacks;
    }

    public void setGson(Gson gson) {
        this.gson = gson;
    }

    public void callHandler(String handlerName, String data, OnBridgeCallback callback) {
        String callbackId = "java_cb_" + (++uniqueId) + "_" + System.currentTimeMillis();
        if (callback != null) {
            callbacks.put(callbackId, callback);
        }
        String js = "javascript:WebViewJavascriptBridge.callHandler(" + gson.toJson(handlerName) + ","
                + gson.toJson(data) + "," + gson.toJson(callbackId) + ");";
        loadUrl(js);
    }
}
