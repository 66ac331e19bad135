/*
 * Loads pages for WebViewActivity's WebView. Any request whose URL ends in ".html" is fetched
 * directly with HttpURLConnection and returned to the WebView as UTF-8 HTML. Link navigations go
 * to the activity's handleUrl, which may send them to an external app. Page-finish and error
 * handling come from the inherited PageWebViewClient.
 */
package com.galrenex.business.privacy.policy;

import app.log.Logger2;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class InterceptingWebViewClient extends WebViewActivity.PageWebViewClient {
    final WebViewActivity activity;

    InterceptingWebViewClient(WebViewActivity activity) {
        // PageWebViewClient is an inner class of WebViewActivity, so the outer instance must be
        // bound with activity.super() before the activity reference is stored.
        activity.super();
        this.activity = activity;
    }

    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        final String url = request.getUrl().toString();
        // Only URLs whose last characters are ".html" match, so "page.html?x=1" does not.
        // Non-matching URLs, and matching ones whose fetch throws IOException, fall through to the
        // default handling.
        if (url.endsWith(".html")) {
            try {
                URL url1 = new URL(url);
                HttpURLConnection conn1 = (HttpURLConnection) url1.openConnection();
                conn1.setRequestMethod("GET");
                conn1.connect();
                InputStream is1 = conn1.getInputStream();
                return new WebResourceResponse("text/html", "UTF-8", is1);
            } catch (IOException e) {
                Logger2.logThrowable("WebViewActivity", e);
            }
        }
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return activity.handleUrl(view, request.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return activity.handleUrl(view, url);
    }
}
