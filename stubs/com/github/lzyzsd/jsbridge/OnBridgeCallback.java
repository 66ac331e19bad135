// Stands for JsBridge (com.github.lzyzsd.jsbridge, not on Maven Central): the answer to a call between page and app.
package com.github.lzyzsd.jsbridge;

public interface OnBridgeCallback {
    void onCallBack(String data);
}
