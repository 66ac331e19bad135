// Stands for JsBridge (com.github.lzyzsd.jsbridge, not on Maven Central): base of a JS interface added to a BridgeWebView.
package com.github.lzyzsd.jsbridge;

import android.webkit.JavascriptInterface;

import java.util.Map;

/**
 * The page calls send(data) to reach the app, and response(data, callbackId) to answer a handler
 * call the app made with BridgeWebView.callHandler.
 */
public abstract class BaseJavascriptInterface {
    private final Map<String, OnBridgeCallback> callbacks;

    public BaseJavascriptInterface(Map<String, OnBridgeCallback> callbacks) {
        this.callbacks = callbacks;
    }

    @JavascriptInterface
    public String send(String data, String callbackId) {
        return send(data);
    }

    @JavascriptInterface
    public void response(String data, String responseId) {
        OnBridgeCallback callback = callbacks.remove(responseId);
        if (callback != null) {
            callback.onCallBack(data);
        }
    }

    public abstract String send(String data);
}
